package androidx.lifecycle;

/*
 * Library parts moved out of androidx.lifecycle.i0 (R8-merged class), kept out of the build. None of them
 * compiles against the real libraries as written; no app caller uses them (the real libraries have their own code).
 * - constructor i0(int): Glide (HttpGlideUrlLoader.Factory's ModelCache p3.c_2, a key pool with Util's hex
 *   table z4.n_2) and a shared dd.a_2 singleton: obfuscated library classes not in the build, private members.
 * - constructor i0(f2.d_2) and c(String): androidx.sqlite SupportSQLiteDriver (open(":memory:"/file name) over a
 *   SupportSQLiteOpenHelper): obfuscated e2/f2/h2 types, fixes would cost given lines.
 * - b(...) and n(...): AppCompat AppCompatDelegateImpl.PanelMenuPresenterCallback: AppCompatDelegateImpl and
 *   PanelFeatureState are package-private, mPanels private, closePanel/callOnPanelClosed package-private.
 * - f(...) and q(...): Glide AssetUriLoader.StreamFactory / HttpGlideUrlLoader.Factory (obfuscated j4/k4/p3 types,
 *   package-private fetcher constructors).
 * - i(String): Tink EngineFactory provider policy (GmsCore_OpenSSL, AndroidOpenSSL, Conscrypt): Tink is not in
 *   the build and the policy types are private in Tink.
 * - j(): Glide Engine.EngineJobFactory pool factory: EngineJob's constructors are package-private.
 * - u(...): Glide ExceptionCatchingInputStream/key pool release: private fields and queue.
 * - a(int), g(int), o(int, float), k(): no-op methods of an unidentified library listener (l.w0_2).
 *
 * The lines below are the original lines, unchanged; the class around them is new.
 */
import android.content.res.AssetManager;
import android.view.Window;
import b8.d7_2;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.LinkedHashSet;

abstract class i0LibraryParts {
	public final int type;
	public final Object target;

	/**
	 * Only types 15, 25 and 29 get a new target of their own. Every other type shares dd.a_2.e.
	 */
	public i0(int i)
	{
		this.type = i;
		switch (this.type)
		{
			case 15: this.target = new p3.c_2();
				break;
			case 25: this.target = new LinkedHashSet();
				break;
			case 29: char[] chars = z4.n_2.a;
				// 0 is only an initial capacity hint, and the deque grows as keys are offered in
				// u().
				this.target = new ArrayDeque(0);
				break;
			case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 26:
			default: this.target = dd.a_2.e;
				break;
		}
	}

	public i0(f2.d_2 openHelper)
	{
		this.type = 8;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openHelper, "openHelper");
		this.target = openHelper;
	}

	@Override
	public void a(int value)
	{
		// do nothing
	}

	/**
	 * Finds the panel whose menu is the root of the closed menu. If V is null or no panel matches,
	 * nothing happens.
	 */
	@Override
	public void b(k.l_2 menu, boolean closeAll)
	{
		g.x_2 delegate = (g.x_2) this.target;
        k.l_2 rootMenu = menu.k();
        int i = 0;
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        g.w_2[] panelStates = delegate.V;
        int length = panelStates != null ? panelStates.length : 0;
		g.w_2 panel;
		while (true) {
            if (i >= length) {
                panel = null;
                break;
            }
            panel = panelStates[i];
            if (panel != null && panel.h == menu) {
                break;
            }
            i++;
        }
		if (panel != null) {
            // A closed submenu closes its owning panel with true, whatever closeAll says.
            if (isSubMenu) {
                delegate.n(panel.a, panel, rootMenu);
                delegate.q(panel, true);
                return;
            }
            delegate.q(panel, closeAll);
        }
	}

	/**
	 * A null database name means in-memory, and then only ":memory:" is accepted. A name that
	 * differs is still accepted when both names give the same result from ve.f_2.D with '/'.
	 */
	@Override
	public e2.a_2 c(String fileName) {
		e2.a_2 it;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
        f2.d_2 openHelper = (f2.d_2) target;
        String databaseName = openHelper.getDatabaseName();
		if (databaseName == null) {
            if (!fileName.equals(":memory:")) {
                throw new IllegalArgumentException(("This driver is configured to open an in-memory database but a file-based named '" + fileName + "' was requested.").toString());
            }
        } else if (!databaseName.equals(fileName)) {
            char c = '/';
            if (!kotlin.text.StringsKt.substringAfterLast(databaseName, c, databaseName).equals(kotlin.text.StringsKt.substringAfterLast(fileName, c, fileName))) {
                throw new IllegalArgumentException(("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.").toString());
            }
        }
        // Each call returns a new h2.a_2 around openHelper.W().
        it = new h2.a_2(openHelper.W());
        return it;
	}

	@Override
	public com.bumptech.glide.load.data.e f(AssetManager assetManager, String assetPath) {
		return new com.bumptech.glide.load.data.k_2(assetManager, assetPath, 0);
	}

	@Override
	public void g(int value)
	{
		// do nothing
	}

	/**
	 * Tries the three named providers in this fixed order, skipping any that are not installed.
	 * The first provider that succeeds wins. Only the first failure is kept as the cause.
	 */
	@Override
	public Object i(String algorithm) throws GeneralSecurityException {
		Exception gSException = null;
        String[] providers = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList allProviders = new ArrayList();
        int i = 0;
        for (int index = 0; index < 3; index++) {
            Provider provider = Security.getProvider(providers[index]);
            if (provider != null) {
                allProviders.add(provider);
            }
        }

		int listLength = allProviders.size();
		while (i < listLength)
		{
			Object provider = allProviders.get(i);
			i++;
			Provider candidate = (Provider) provider;
			try {
				return ((ma.j_2) target).c(algorithm, candidate);
			} catch (Exception e) {
				if (gSException == null) {
					gSException = e;
				}
			}
		}
		// If none of the providers is installed, the cause is null.
		throw new GeneralSecurityException("No good Provider found.", gSException);
	}

	/**
	 * The holder fields j to p must hold these exact types in this order, or the casts throw.
	 */
	@Override
	public Object j() {
		d7_2 holder = (d7_2) target;
        return new f4.r_2((i4.e) holder.j, (i4.e) holder.k, (i4.e) holder.l, (i4.e) holder.m,
        		(f4.n_2) holder.n, (f4.n_2) holder.o, (b3.m_2) holder.p);
	}

	@Override
	public boolean k()
	{
		return true;
	}

	/**
	 * Acts only for a root menu while P is set, and skips the callback when a0 is set. It always
	 * returns true.
	 */
	@Override
	public boolean n(k.l_2 menu) {
		g.x_2 appCompatDelegateImpl = (g.x_2) target;
        if (menu == menu.k() && appCompatDelegateImpl.P) {
            Window.Callback callback = appCompatDelegateImpl.u.getCallback();
            if (!(callback == null || appCompatDelegateImpl.a0)) {
            	callback.onMenuOpened(108, menu);
            }
        }
        return true;
	}

	@Override
	public void o(int position, float offset)
	{
		// do nothing
	}

	/**
	 * Type 11 needs an AssetManager target. Every other type needs a p3.c_2 target, which the type
	 * 15 constructor supplies.
	 */
	@Override
	public j4.t_2 q(j4.z_2 multiFactory)
	{
		switch(this.type)
		{
			case 11 : return new j4.b_2(0, (AssetManager) target, this);
			default: return new k4.a_2((p3.c_2) target);
		}
	}

	/**
	 * b and c are cleared before the key goes back to the pool, so a pooled key holds no old
	 * references. The method is synchronized because ArrayDeque is not thread-safe. The pool has
	 * no size limit.
	 */
	public synchronized void u(c4.c_2 key) {
		key.b = null;
		key.c = null;
		((ArrayDeque) target).offer(key);
	}

}
