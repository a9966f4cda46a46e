package app.events;

/*
 * Library parts moved out of app.events.CallbackDispatcher (decompiler-merged class), kept out of the build.
 *
 * - implements ExceptionListener, DataCallback and getStore(z0): two obfuscated library interfaces (w8, ra)
 *   and an obfuscated androidx.lifecycle owner type (z0) that no jar in the build holds under any name we
 *   could identify; no app code calls getStore. (onResult stays in the app class: PlansPagerAdapter calls it.)
 * - onActivityResult(), case 1: CanHub image cropper (com.canhub.cropper.CropImageActivity) pick-image result.
 *   Cannot compile: CropImageActivity.cropImageUri / cropImageView (K, M here) are private, and the launcher
 *   holder (z0 / CropActivityHolder) is library-internal. No app code builds this dispatcher with kind 1.
 * - then(), case 13: Firebase Messaging's FID_ALREADY_USED retry when fetching a token. Cannot compile:
 *   FirebaseMessaging's installations field and its token-task method (l, p() here) are private.
 * - onComplete(), case 15: firebase-messaging WakeLockHolder.completeWakefulIntent. Cannot compile:
 *   WakeLockHolder is package-private (jb.IntentHelper).
 * - sendRequest(): datatransport-cct CctTransportBackend.doSend. Cannot compile: CctTransportBackend's
 *   readTimeout and dataEncoder fields (uploader.readTimeout / encoder, q6.TransportConfig) are private;
 *   no app code calls it.
 *
 * The lines below are the original lines, unchanged; the class and method around them are new.
 */
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import androidx.lifecycle.z0;
import com.google.android.datatransport.runtime.logging.Logging;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import app.events.CctHttpResponse;
import eb.FirebaseComponent;
import jb.IntentHelper;
import com.google.firebase.encoders.DataEncoder;
import q6.TransportConfig;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import ra.DataCallback;
import app.qrcode.CropActivityHolder;
import w8.ExceptionListener;
import com.google.firebase.encoders.EncodingException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import activityresult.ActivityResult;
import android.util.Log;
import com.google.android.gms.tasks.Task;

final class CallbackDispatcherLibraryParts implements
        ExceptionListener,
        DataCallback {

    public final int kind;
    public final Object target;

    CallbackDispatcherLibraryParts(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores the owner and always returns the same target.
     */
    @Override
    public Object getStore(z0 owner) {
        return this.target;
    }

    public void onActivityResult(final Object value) {
        int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 1: {
                z0 owner = (z0) target;
                final ActivityResult result = (ActivityResult) value;
                CropActivityHolder holder = (CropActivityHolder) owner.j;
                CropImageActivity cropImageActivity = (CropImageActivity) holder.target;
                // -1 is Activity.RESULT_OK. Any other code ends the crop screen with result 0,
                // RESULT_CANCELED.
                if (result.resultCode == -1) {
                    Intent intent = result.data;
                    Uri uri = intent != null ? intent.getData() : null;
                    // Falls back to the URI kept on the owner when the returned intent carries
                    // none.
                    if (uri == null) {
                        uri = (Uri) owner.m;
                    }

                    // If neither source gives a URI, the screen also ends as cancelled.
                    if (uri == null) {
                        cropImageActivity.setResult(0);
                        cropImageActivity.finish();
                    } else {
                        cropImageActivity.K = uri;
                        CropImageView cropImageView = cropImageActivity.M;
                        // The view may not exist yet; the URI is still kept in K.
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(uri);
                        }
                    }
                } else {
                    cropImageActivity.setResult(0);
                    cropImageActivity.finish();
                }
                return;
            }
        }
    }

    public Object then(Task task) throws java.io.IOException {
            switch (this.kind) {
                // Kind 13 retries once. A failure whose message contains FID_ALREADY_USED deletes
                // the cached entry and returns a fresh task from owner.p(). Any other outcome
                // returns the original task unchanged.
                case 13: {
                    z0 owner = (z0) this.target;
                    owner.getClass();
                    if (!task.isSuccessful()) {
                        Throwable exception = task.getException();
                        if (exception != null && !TextUtils.isEmpty(exception.getMessage())
                                && exception.getMessage().contains("FID_ALREADY_USED:")) {
                            Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
                            ((FirebaseComponent) owner.l).c.z().delete();
                            task = owner.p();
                        }
                    }
                    return task;
                }
            }
            return null;
    }

    public void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 15:
                IntentHelper.completeIntent((Intent) target);
                return;
        }
    }

    /**
     * Sends the request to the backend.
     *
     * @param request - request to be sent.
     * @return response - response from the backend; 500 when the connection fails, 400 when the request can't be written
     * @throws IOException - when reading the response fails
     */
    public CctHttpResponse sendRequest(final CctHttpRequest request) throws IOException {
        // Each call opens its own connection and POSTs one gzip-compressed JSON batch.
        TransportConfig uploader = (TransportConfig) this.target;

        URL url = (URL) request.url;

        String requestTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }

        HttpURLConnection url1 = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 s; the read timeout comes from the config.
        url1.setConnectTimeout(30000);
        url1.setReadTimeout(uploader.readTimeout);
        url1.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location URL for
        // the caller to resend.
        url1.setInstanceFollowRedirects(false);
        url1.setRequestMethod("POST");
        url1.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        url1.setRequestProperty("Content-Encoding", "gzip");
        url1.setRequestProperty("Content-Type", "application/json");
        url1.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.storage;
        if (apiKey != null) {
            url1.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // underlying stream closes and before the response is read.
        try (OutputStream os = url1.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(os)) {
            DataEncoder multiCallback = uploader.encoder;
            BatchedLogRequest events = (BatchedLogRequest) request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            multiCallback.encode(events, writer);
            // The writer itself is never closed, so this flush is what moves buffered text into
            // the gzip stream before it closes.
            writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctHttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctHttpResponse(400, null, 0L);
        }

        int responseCode = url1.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", url1.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", url1.getHeaderField("Content-Encoding"));

        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
            // Any status other than 200 or a redirect returns with no delay and no body parsing.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new CctHttpResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = url1.getInputStream();
                 InputStream is = "gzip".equals(url1.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // Only the delay value is taken from the parsed response body.
                long delayMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(is))).getNextRequestWaitMillis();
                return new CctHttpResponse(responseCode, null, delayMillis);
            }
        }

        String location = url1.getHeaderField("Location");
        return new CctHttpResponse(responseCode, new URL(location), 0L);
    }
}
