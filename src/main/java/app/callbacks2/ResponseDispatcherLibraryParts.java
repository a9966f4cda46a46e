package app.callbacks2;

/*
 * Library parts moved out of app.callbacks2.ResponseDispatcher (decompiler-merged class), kept out of the build.
 *
 * - kind 0, fromInputStream() and the (CallbackRouter, LottieNetworkFetcher) constructor: Lottie's
 *   com.airbnb.lottie.network.NetworkFetcher.fromInputStream (the router is Lottie's NetworkCache, FileKind its
 *   FileExtension). Cannot compile against the real library: NetworkCache.writeTempCacheFile is package-private,
 *   filenameForUrl (cacheFileName here) and parentDir (cacheDirectory here) are private.
 * - onMenuItemSelected() / onMenuModeChange(): androidx.appcompat.widget.Toolbar's menu callback
 *   (MenuBuilder.Callback; menu.MenuModel is MenuBuilder). Cannot compile against the real library: the body reads
 *   Toolbar.mMenuView and Toolbar.mMenuHostHelper (j, P here), both private, and MenuHostHelper's provider list.
 * - build() / teardown(): Glide's HttpGlideUrlLoader.Factory (ModelLoaderFactory over the kind 13 ModelCache);
 *   loading.CachedLoader is HttpGlideUrlLoader under an obfuscated name, and repointing it would cost a given line.
 * - the (com.bumptech.glide.f_2) constructor, kind 3: com.bumptech.glide.GlideExperiments(Builder). Cannot compile
 *   against the real library: GlideExperiments.Builder is package-private and its experiments map private.
 * - in onResponse(String), kind 23 (e-KYC success): the inlined androidx.appcompat.app.AlertDialog.Builder
 *   (alertdialog.DialogBuilder) filling its AlertController.AlertParams (appdialogs.AlertParams) directly; Builder.P
 *   is private. ResponseDispatcher now builds the same dialog through AlertDialog.Builder's public setters.
 * No app caller uses the Lottie, Toolbar menu, Glide loader or GlideExperiments roles.
 *
 * The lines below are the original lines, unchanged (indentation aside); the class and the method around the
 * dialog lines are new.
 */

import android.content.Context;
import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.airbnb.lottie.network.LottieNetworkFetcher;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import androidx.appcompat.view.menu.MenuBuilder;
import com.airbnb.lottie.utils.Logger;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.model.ModelCache;
import com.nornenix.NPEditeProfile;
import handlers.ImageSourceListener;
import org.json.JSONObject;
import com.norvoria.R;
import java.util.HashMap;

final class ResponseDispatcherLibraryParts {
    public int kind;
    public Object target;

    /**
     * Picks the decoder from the content type or the URL's file ending. Zip is checked first, then
     * gzip, and anything else is parsed as plain JSON. A null content type therefore means JSON
     * unless the URL ends in .lottie or .tgs.
     */
    public LottieResult fromInputStream(Context context, String url, InputStream stream, String contentType,
            String cacheKey) throws IOException {
        CallbackRouter router = (CallbackRouter) target;
        if (contentType == null) {
            contentType = "application/json";
        }
        FileKind extension;
        LottieResult result;
        // Splitting on "?" drops the query string before the extension test, so "a.lottie?v=2" is
        // still read as a zip.
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip")
                && !contentType.contains("application/x-zip-compressed")
                && !url.split("\\?")[0].endsWith(".lottie")) {
            // A .tgs URL is read as gzip even when the content type says otherwise.
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
                    && !url.split("\\?")[0].endsWith(".tgs")) {
                Logger.debug("Reading a json response.");
                extension = FileKind.JSON;
                if (cacheKey != null) {
                    // With a cache key, the stream is written out in full first. Parsing then
                    // reads from that file, because the network stream has already been consumed
                    // by the write.
                    File file = router.writeTempCacheFile(url, stream, extension);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null);
                }
            } else {
                Logger.debug("Reading a gzip response.");
                extension = FileKind.GZIP;
                if (cacheKey != null) {
                    File file = router.writeTempCacheFile(url, stream, extension);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file)), url);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(stream), null);
                }
            }
        } else {
            Logger.debug("Reading a zip response.");
            extension = FileKind.ZIP;
            if (cacheKey != null) {
                File file = router.writeTempCacheFile(url, stream, extension);
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(stream), null);
            }
        }
        // The temporary file is promoted to its final name only when a cache key was given and
        // parsing produced a value. After a failed parse the temporary file is left in place.
        if (cacheKey != null && result.getValue() != null) {
            // The name is built with the third argument true. Removing ".temp" from that path
            // gives the final cache path, which is the target of the rename.
            String fileName = CallbackRouter.cacheFileName(url, extension, true);
            File file = new File(router.cacheDirectory(), fileName);
            String finalPath = file.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = file.renameTo(finalFile);
            finalFile.toString();
            Logger.debug("Cache file renamed: " + renamed);
            // A failed rename is only logged. The parsed result is still returned.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to "
                        + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public boolean onMenuItemSelected(menu.MenuModel menuModel, MenuItem item) {
        // Returns false, so the selection is never consumed here.
        return false;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory context) {
        // Requires target to be an AdapterCache, which is what the kind 13 constructor creates.
        return new loading.CachedLoader(1, (ModelCache) target);
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onMenuModeChange(menu.MenuModel menuModel) {
        // Requires target to be a Toolbar.
        Toolbar toolbar = (Toolbar) target;
        widgets.OverflowPresenter presenter = toolbar.j.overflowPresenter;
        // While the overflow menu is showing, menu providers are not invalidated.
        if (presenter != null && presenter.isOverflowShowing()) {
            return;
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot. A provider added or removed during
        // invalidation does not throw and is not visited in this pass.
        for (menuhost.MenuProviderEntry entry
                : (CopyOnWriteArrayList<menuhost.MenuProviderEntry>) toolbar.P.menuProviders) {
            entry.provider.invalidateMenu();
        }
    }

    /**
     * The builder's map is copied and then wrapped. Later changes to the builder are not seen
     * here, and writes to the stored map throw.
     */
    public ResponseDispatcher(com.bumptech.glide.f_2 builder) {
        kind = 3;
        target = Collections.unmodifiableMap(new HashMap<>(builder.a));
    }

    /**
     * Kind 0 holds the CallbackRouter that fromInputStream uses. The options argument is not
     * stored.
     */
    public ResponseDispatcher(CallbackRouter router, LottieNetworkFetcher options) {
        kind = 0;
        target = router;
    }

    // kind 23 in onResponse(String), the e-KYC success dialog (activity is the NPEditeProfile, listener
    // the ImageSourceListener(activity, 2) built between the fourth and the fifth line).
    void ekycSuccessDialog(NPEditeProfile activity, JSONObject object, ImageSourceListener listener) throws Exception {
        alertdialog.DialogBuilder builder = new alertdialog.DialogBuilder(activity, 2);
        appdialogs.AlertParams params = (appdialogs.AlertParams) builder.params;
        params.title = params.context.getText(R.string.app_name);
        params.message = object.getString("Success");
        params.positiveText = "OK";
        params.positiveListener = listener;
        params.cancelable = false;
    }
}
