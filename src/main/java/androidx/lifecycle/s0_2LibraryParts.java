package androidx.lifecycle;

/*
 * Library parts moved out of androidx.lifecycle.s0_2 (decompiler-merged class), kept out of the build.
 * None of them compiles against the real libraries as written (obfuscated classes r0_2, b.*, b2.*, g2.*, b3.*,
 * v1.*, ac.*, x1.* that are not in the build, and private/package-private members):
 * - case 0: lifecycle-viewmodel-savedstate, SavedStateHandlesProvider's lazy view-model
 *   (SavedStateHandleSupport.getSavedStateHandlesVM); only the excluded library copy t0_2 uses it.
 * - case 1: an androidx.activity lazy (real class not identified).
 * - case 2: savedstate, SavedStateRegistryController.performAttach (adds a Recreator observer).
 * - case 11: sqlite-framework, FrameworkSQLiteOpenHelper's lazy delegate (private fields of the helper,
 *   package-private DBRefHolder).
 * - case 16: room-runtime, InvalidationTracker's onAllowRefresh lambda (Kotlin-internal members).
 * - case 18: unidentified library lazy.
 * - case 20: sqlite, a driver opening ":memory:" (SQLiteDriver.open).
 * - default: unidentified library call holder.
 * No app caller uses any of these kinds.
 *
 * The lines below are the original lines, unchanged; the class and method around them are new.
 */
import android.database.sqlite.SQLiteOpenHelper;
import java.io.File;

final class s0_2LibraryParts {
    public final int j;
    public final Object k;

    s0_2LibraryParts(int i, Object obj) {
        this.j = i;
        this.k = obj;
    }

    public final Object invoke() throws Exception {
            int i = this.j;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object obj = this.k;
            switch (i) {
                case 0:
                    return r0_2.f((ViewModelStoreOwner) obj);
                case 1:
                    return new b.y_2((b.a0_2) obj);
                case 2:
                    LifecycleOwner owner = (androidx.savedstate.SavedStateRegistryOwner) obj;
                    owner.getLifecycle().addObserver(new b2.b_2(0, owner));
                    return unit;
                case 11:
                    g2.h dbConfig = (g2.h) obj;
                    String str = dbConfig.k;
                    // With a name and m set, the database file lives in the no-backup files
                    // directory; otherwise k is passed unchanged, null included.
                    SQLiteOpenHelper openHelper = (str != null && dbConfig.m) ? new g2.g_2(dbConfig.j, new File(dbConfig.j.getNoBackupFilesDir(), str).getAbsolutePath(), new b3.l_2(9), dbConfig.l, dbConfig.n) : new g2.g_2(dbConfig.j, dbConfig.k, new b3.l_2(9), dbConfig.l, dbConfig.n);
                    // Write-ahead logging is set from p on the helper before it is returned.
                    openHelper.setWriteAheadLoggingEnabled(dbConfig.p);
                    return openHelper;
                case 16:
                    v1.f_2 holder = (v1.f_2) obj;
                    // False only when p() holds and s() does not; true in every other combination.
                    return (holder.a.p() && !holder.a.s()) ? false : true;
                case 18:
                    return ((ac.f_2) obj).c();
                case 20:
                    // ":memory:" is the SQLite name for a database kept only in memory.
                    return ((b3.r_2) obj).c(":memory:");
                default:
                    // Handles every j not matched above, negative values included.
                    x1.s_2 call = (x1.s_2) obj;
                    return call.j.c(call.k);
            }
    }
}
