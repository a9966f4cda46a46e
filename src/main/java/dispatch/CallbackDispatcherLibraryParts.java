package dispatch;

/*
 * Library parts moved out of dispatch.CallbackDispatcher (decompiler-merged class), kept out of the build.
 * Each part copies library internals the real library has its own code for; no app code calls them.
 *
 * - b(), n(): AppCompat ActionMenuPresenter.PopupPresenterCallback (onCloseMenu / onOpenSubMenu), k_2 =
 *   ActionMenuPresenter, d0_2 = SubMenuBuilder, w_2 = MenuPresenter.Callback. Cannot compile: ActionMenuPresenter
 *   and its callback are package-private, mMenu is protected; the obfuscated k/l classes have no public name.
 * - c(), f(): AppCompat CascadingMenuPopup's submenu hover enter / exit (k.f_2 = CascadingMenuPopup, k.e =
 *   CascadingMenuInfo, pg = its delayed hover runnable). Cannot compile: CascadingMenuPopup, CascadingMenuInfo,
 *   mSubMenuHoverHandler and mShowingMenus are package-private.
 * - g(): androidx.fragment FragmentManager's activity-result callback (j1.j0_2 = FragmentManager, g0_2 =
 *   LaunchedFragmentInfo, d.a_2 = ActivityResult). Cannot compile: mLaunchedFragments, LaunchedFragmentInfo
 *   and mFragmentStore are package-private.
 * - a(), l(), o(): Glide DirectResourceLoader.ResourceOpener for Drawables (j4.g_2; m1.a is Glide's
 *   DrawableDecoderCompat.getDrawable). Cannot compile: the interface is package-private and the 4-argument
 *   getDrawable is private.
 * - i(): Glide UriLoader.LocalUriFetcherFactory for AssetFileDescriptors (j4.e0_2; data.a_2 is the merged
 *   local-URI fetcher). q(): Glide's DirectResourceLoader / ResourceLoader / UriLoader factories (j4.u_2 =
 *   ModelLoaderFactory, z_2 = MultiModelLoaderFactory, t_2 = ModelLoader). Written against obfuscated names
 *   (j4, data.e, data.a_2); the DirectResourceLoader(Context, ResourceOpener) constructor is package-private.
 * - j(), k(), t(): Play services Tasks.await's latch listener (j8.c_2 / j8.f_2 / j8.e = OnCanceledListener /
 *   OnSuccessListener / OnFailureListener under obfuscated names and method names).
 * - constructor(Set): a library component registry (ComponentEntry / ComponentKey: unidentified, not in the
 *   build). constructor(int) case 9: an unidentified library pool (gc.h, kf.c_2.h). constructor(TextView):
 *   an unidentified library TextView helper (g1.g_2).
 * - implements VoucherEntryBinding (second name of the app's ApiCallResultListener, joined in the app class),
 *   f1_2, d.b_2, u_2, g_2, e0_2, f_2, e, j8.c_2, c2_2, w_2: the interfaces of the parts above.
 *
 * The lines below are the original lines, unchanged; the class and methods around them are new.
 */
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.TextView;
import app.transport.m1;
import app.transport.pg;
import j1.g0_2;
import j4.e0_2;
import j4.f0_2;
import j4.g_2;
import j4.t_2;
import j4.u_2;
import j4.z_2;
import j8.e;
import j8.f_2;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;
import k.d0_2;
import k.l_2;
import k.n_2;
import k.w_2;
import l.c2_2;
import l.f1_2;
import l.k_2;
import java.util.concurrent.CountDownLatch;

// The app class's first-commit declaration read:
// public final class CallbackDispatcher implements VoucherEntryBinding, ApiCallResultListener, ScanStore, f1_2,
//         CompletionListener, d.b_2, u_2, g_2, e0_2, f_2, e, j8.c_2, c2_2, w_2, JsonResponseCallback, y3.a_2,
//         Runnable {
final class CallbackDispatcherLibraryParts implements f1_2, d.b_2, u_2, g_2, e0_2, f_2, e, j8.c_2, c2_2, w_2 {
    public final int kind;
    public Object target;

    @Override
    public Class a() {
        return Drawable.class;
    }

    @Override
    public void b(l_2 menu, boolean allMenusAreClosing) {
        // This runs before the callback below, which is told of every close whatever the menu
        // type.
        if (menu instanceof d0_2) {
            ((d0_2) menu).I.k().c(false);
        }
        w_2 callback = ((k_2) target).n;
        if (callback != null) {
            callback.b(menu, allMenusAreClosing);
        }
    }

    @Override
    public void c(l_2 menu, n_2 item) {
        k.f_2 popup = (k.f_2) target;
        Handler handler = popup.o;
        k.e noInfo = null;
        // The null token clears every pending callback and message on this handler, not only those
        // for this menu, so at most one hover scheduled from here is ever waiting.
        handler.removeCallbacksAndMessages(null);
        ArrayList infos = popup.q;
        int size = infos.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((k.e) infos.get(index)).b) {
                break;
            }
            index++;
        }
        // A menu not found in q gets nothing scheduled, but any earlier pending work has already
        // been cleared above.
        if (index == -1) {
            return;
        }
        index++;
        // The hover action runs for the following cascading menu after a short delay.
        k.e next = index < infos.size() ? (k.e) infos.get(index) : noInfo;
        // The message is posted with menu as its token, so f() can cancel this menu's pending
        // hover alone through removeCallbacksAndMessages(menu). The time is on the uptime clock:
        // posted at uptime 10000 ms, it runs at or after 10200 ms.
        handler.postAtTime(new pg(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void f(l_2 menu, MenuItem item) {
        ((k.f_2) target).o.removeCallbacksAndMessages(menu);
    }

    @Override
    public void g(Object o) {
        d.a_2 result = (d.a_2) o;
        j1.j0_2 fragmentManager = (j1.j0_2) target;
        // Only the most recently added launch record is taken, so results pair with launches last
        // in, first out. The record is removed even when its fragment is no longer found.
        g0_2 launched = (g0_2) fragmentManager.C.pollLast();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = launched.j;
        int requestCode = launched.k;
        j1.u_2 fragment = fragmentManager.c.j(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        // result.j and result.k are passed on unchanged, together with the request code stored at
        // launch.
        fragment.y(requestCode, result.j, result.k);
    }

    @Override
    public com.bumptech.glide.load.data.e i(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
    }

    /**
     * Success, result and failure each count the latch down once. With the count of 1 set by the
     * kind 16 constructor, the first of these calls releases every waiter, and later calls change
     * nothing.
     */
    @Override
    public void j() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void k(Object o) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public Object l(int resId, Resources.Theme theme, Resources resources) {
        Context context = (Context) target;
        return m1.a(context, context, resId, theme);
    }

    @Override
    public boolean n(l_2 menu) {
        k_2 presenter = (k_2) target;
        // The presenter's own l menu gets false without the callback being consulted.
        if (menu == presenter.l) {
            return false;
        }
        ((d0_2) menu).J.getClass();
        w_2 callback = presenter.n;
        if (callback != null) {
            return callback.n(menu);
        }
        return false;
    }

    @Override
    public void o(Object o) {
        Drawable drawable = (Drawable) o;
    }

    @Override
    public t_2 q(z_2 factory) {
        // Kind 13 builds from a Context and this. Kind 14 builds from Resources plus the factory's
        // Uri-to-InputStream loader. Every other kind returns f0_2, and target must match the kind
        // or the cast throws.
        switch (kind) {
            case 13:
                return new j4.b_2((Context) target, this);
            case 14:
                return new j4.b_2((Resources) target, factory.a(Uri.class, InputStream.class));
            default:
                return new f0_2(this);
        }
    }

    @Override
    public void t(Exception e1) {
        ((CountDownLatch) target).countDown();
    }

    public CallbackDispatcherLibraryParts(Set set) {
        kind = 0;
        target = new HashMap<>();
        for (ComponentEntry entry : (Set<ComponentEntry>) set) {
            HashMap map = (HashMap) target;
            // Every entry goes under the same key, ComponentKey.class, so each put replaces the
            // one before it. The map ends up holding only the value of whichever entry iteration
            // reaches last, and an empty set leaves it empty.
            map.put(ComponentKey.class, entry.value);
        }
    }

    public CallbackDispatcherLibraryParts(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                {
                    gc.h pool = new gc.h(kf.c_2.h);
                    target = pool;
                    return;
                }
        }
    }

    public CallbackDispatcherLibraryParts(TextView view) {
        kind = 8;
        target = new g1.g_2(view);
    }
}
