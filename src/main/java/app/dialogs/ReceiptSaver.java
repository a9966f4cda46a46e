/*
 * Writes a receipt bitmap as a PNG inside a coroutine body, with mode choosing where it goes. Mode
 * 0 stores it among the shared pictures under a Receipts folder and yields a Boolean. Any other
 * mode writes it to a receipts folder in the app cache and yields a FileProvider content uri, or
 * null. m builds the bound copy that o runs and keeps the path choice, so one instance never mixes
 * the two paths. Throwables inside each write are caught and passed to c8.lc_2.a, and a
 * Result.Failure from that becomes false or null.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/** Saves a receipt bitmap to the pictures folder (mode 0) or to the cache as a shareable uri (mode 1). */
@SuppressWarnings("all")
public final class ReceiptSaver extends ee.h implements Function2 {

    /**
     * 0 selects the pictures path; any other value selects the cache path.
     */
    public final int mode;
    public final ReceiptDialogFragment fragment;
    public final Bitmap bitmap;

    public ReceiptSaver(ReceiptDialogFragment fragment, Bitmap bitmap, Continuation cVar, int mode) {
        super(2, cVar);
        this.mode     = mode;
        this.fragment = fragment;
        this.bitmap   = bitmap;
    }

    /**
     * Both cases do the same thing: m builds a fresh instance bound to the continuation in obj2,
     * and o then runs on it with Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return ((ReceiptSaver) m((Continuation) obj2, (CoroutineScope) obj)).o(Unit.INSTANCE);
            default:
                return ((ReceiptSaver) m((Continuation) obj2, (CoroutineScope) obj)).o(Unit.INSTANCE);
        }
    }

    /**
     * Copies fragment and bitmap into a new instance. The default case fixes the mode at 1, so
     * mode 5, for example, becomes 1, which selects the same cache branch in o.
     */
    @Override
    public final Continuation m(Continuation cVar, Object obj) {
        switch (mode) {
            case 0: return new ReceiptSaver(fragment, bitmap, cVar, 0);
            default: return new ReceiptSaver(fragment, bitmap, cVar, 1);
        }
    }

    @Override
    public final Object o(Object obj) {
        switch (mode) {
            case 0: {
                j1.u_2 fragment = this.fragment;
                c8.lc_2.b(obj);
                boolean booleanValue;
                // RELATIVE_PATH exists from API 29, so newer devices insert a MediaStore row under
                // Pictures/Receipts, while older ones write a File into the public pictures
                // directory.
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    Object a2;
                    try {
                        android.content.ContentValues contentValues = new android.content.ContentValues();
                        contentValues.put(android.provider.MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                "Receipt_" + System.currentTimeMillis() + ".png");
                        contentValues.put(android.provider.MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                        contentValues.put(android.provider.MediaStore.Images.ImageColumns.RELATIVE_PATH,
                                android.os.Environment.DIRECTORY_PICTURES + "/Receipts");
                        android.content.ContentResolver contentResolver = fragment.Q().getContentResolver();
                        Uri insert = contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A null row uri here, or a null stream below, fails its check; the outer
                        // catch then turns that into false.
                        Intrinsics.checkNotNull(insert);
                        java.io.OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                        Intrinsics.checkNotNull(openOutputStream);
                        java.io.OutputStream outputStream = openOutputStream;
                        try {
                            // PNG is lossless, so compress ignores the quality value 100.
                            this.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                // On a compress failure, the stream and the throwable go to
                                // b8.r9_2.a and the throwable is rethrown into the outer catch;
                                // the close below runs only when compress did not throw.
                                b8.r9_2.a(openOutputStream, th);
                                throw th2;
                            }
                        }
                        openOutputStream.close();
                        a2 = Boolean.TRUE;
                    } catch (Throwable th3) {
                        a2 = c8.lc_2.a(th3);
                    }
                    // A Result.Failure maps to false; otherwise the value is the TRUE set after
                    // close.
                    booleanValue = ((Boolean) (a2 instanceof Result.Failure ? Boolean.FALSE : a2)).booleanValue();
                } else {
                    Object a3;
                    try {
                        // If the Receipts folder is absent and cannot be made, opening the stream
                        // throws and the outcome is false.
                        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Receipts");
                        file.mkdirs();
                        java.io.FileOutputStream fileOutputStream = new java.io.FileOutputStream(new java.io.File(file, "Receipt_" + System.currentTimeMillis() + ".png"));
                        try {
                            this.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        } catch (Throwable th4) {
                            try {
                                throw th4;
                            } catch (Throwable th5) {
                                b8.r9_2.a(fileOutputStream, th4);
                                throw th5;
                            }
                        }
                        fileOutputStream.close();
                        a3 = Boolean.TRUE;
                    } catch (Throwable th6) {
                        a3 = c8.lc_2.a(th6);
                    }
                    booleanValue = ((Boolean) (a3 instanceof Result.Failure ? Boolean.FALSE : a3)).booleanValue();
                }
                return java.lang.Boolean.valueOf(booleanValue);
            }
            default: {
                c8.lc_2.b(obj);
                j1.u_2 fragment = this.fragment;
                Bitmap bitmap = this.bitmap;
                Object result;
                try {
                    java.io.File file = new java.io.File(fragment.Q().getCacheDir(), "receipts");
                    file.mkdirs();
                    // Lowercase folder and file name in the cache, e.g. receipt_1000.png for a
                    // time of 1000.
                    java.io.File file2 = new java.io.File(file, "receipt_" + System.currentTimeMillis() + ".png");
                    java.io.FileOutputStream fileOutputStream = new java.io.FileOutputStream(file2);
                    try {
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th7) {
                        try {
                            throw th7;
                        } catch (Throwable th8) {
                            b8.r9_2.a(fileOutputStream, th7);
                            throw th8;
                        }
                    }
                    fileOutputStream.close();
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // when no FileProvider configuration covers this file, and the catch then
                    // leads to a null result.
                    result = androidx.core.content.FileProvider.getUriForFile(fragment.Q(), fragment.Q().getPackageName() + ".provider", file2);
                } catch (Throwable th9) {
                    result = c8.lc_2.a(th9);
                }
                // A Result.Failure becomes null, so null means the write or the uri lookup failed.
                return (Uri) (result instanceof Result.Failure ? null : result);
            }
        }
    }
}
