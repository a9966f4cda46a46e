package app.listeners;

/*
 * Library parts moved out of app.listeners.BillDao (decompiler-merged class), kept out of the build. None of them
 * compiles against the real libraries as written, and no app caller builds a BillDao for them (the real libraries
 * have their own code). BillDao keeps its app roles (operator-table flows, OTP listener of NPPSendActivity, the NP
 * JSON replies, NPUtilityService's search) and the Firebase Provider get(), which compiles.
 * - constructor BillDao(ClipData, int), build(), r(Uri), s(int), setExtras(Bundle): AndroidX core
 *   ContentInfoCompat.BuilderCompat31Impl over android.view.ContentInfo.Builder. BuilderCompat is package-private in
 *   androidx.core, ContentInfoCompat has no public constructor for it, and g0.e, q0.f_2, ld.x0_2 are obfuscated
 *   library helpers.
 * - constructor BillDao(int), case 16, and u(...): ZXing MaxiCode Decoder.correctErrors over a Reed-Solomon decoder
 *   for MAXICODE_FIELD_64 (q9.l_2 = ReedSolomonDecoder under an obfuscated name and method f). The default case of
 *   BillDao(int) (the buffer of f below) compiles and stays in BillDao.
 * - onFailure(Call, Throwable), onResponse(Call, Response): Retrofit KotlinExtensions.await's Callback resuming a
 *   coroutine (xe.g_2 = kotlinx.coroutines CancellableContinuation, obfuscated); it reads Retrofit's and OkHttp's
 *   internal fields (Response.a/b, Request.f tags, Invocation.b).
 * - c, d, h, j(int, int): RecyclerView AdapterListUpdateCallback (ListUpdateCallback's onInserted, onRemoved,
 *   onChanged, onMoved under short names; u1.e0_2 = RecyclerView.Adapter, whose observable .a is private).
 * - f(byte[], Object, MessageDigest): Glide Option.CacheKeyUpdater for a Long (update under a short name).
 * - i(String): Tink EngineFactory's default provider policy (GmsCore_OpenSSL, AndroidOpenSSL); Tink is not in the
 *   build and the policy types are private in Tink (ma.j_2 obfuscated).
 * - n(), o(int, Object): ProfileInstaller ProfileInstallReceiver.ResultDiagnostics (DiagnosticsCallback's
 *   onDiagnosticReceived and onResultReceived under short names).
 * - a(), g(Object): accessors/listeners of unidentified obfuscated library classes (e1.o_2, f8.b_2, z7.i).
 * - p(), v(String): methods of unidentified obfuscated listener interfaces (n5.c_2, n5.r_2; p() forwards to an
 *   n5.j0_2 target): no app caller uses them.
 *
 * The lines below are the original lines, unchanged; the class around them is new.
 */
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import androidx.profileinstaller.ProfileInstallReceiver;
import api.ApiService;
import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.Map;
import javax.crypto.NoSuchPaddingException;
import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

final class BillDaoLibraryParts {
    public final int kind;
    public final Object target;

    /**
     * Role 6: target is the builder returned by g0.e.n. The methods r, s, setExtras and build all
     * act on that same builder.
     */
    public BillDao(ClipData clip, int source) {
        this.kind = 6;
        this.target = g0.e.n(clip, source);
    }

    // From the constructor BillDao(int kind): the case of its switch for kind 16.
    private void constructorKind16(int kind) {
        switch (kind) {
            case 16:
                this.target = new q9.l_2(2, GenericGF.MAXICODE_FIELD_64);
                return;
        }
    }

    @Override
    public Object a() {
        return ((e1.o_2) this.target).j;
    }

    /**
     * The continuation always resumes with a failure result, never by throwing.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((xe.g_2) this.target).f(ResultKt.createFailure(throwable));
    }

    @Override
    public q0.f_2 build() {
        return new q0.f_2(new ld.x0_2(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void c(int positionStart, int itemCount) {
        ((u1.e0_2) this.target).a.f(positionStart, itemCount);
    }

    @Override
    public void d(int positionStart, int itemCount) {
        ((u1.e0_2) this.target).a.c(positionStart, itemCount);
    }

    /**
     * Digest input is the key bytes, then the value as 8 big-endian bytes. For example, 1L adds 00
     * 00 00 00 00 00 00 01.
     */
    @Override
    public void f(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long number = (Long) value;
        messageDigest.update(keyBytes);
        // All callers share the one buffer, so the reset and write must happen together under the
        // lock.
        synchronized (this.target) {
            ((ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putLong(number.longValue()).array());
        }
    }

    @Override
    public void g(Object value) {
        f8.b_2 clickEvent = (f8.b_2) value;
        ((z7.i) this.target).d.b();
    }

    @Override
    public void h(int positionStart, int itemCount) {
        ((u1.e0_2) this.target).a.d(positionStart, itemCount);
    }

    /**
     * Providers are tried in array order, and ones that are not installed are skipped. The first
     * provider the factory accepts wins. If none is installed or all fail, the call falls back to
     * the default provider lookup, and any exception from that lookup reaches the caller.
     */
    @Override
    public Object i(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        ma.j_2 factory = (ma.j_2) this.target;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < 2; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception firstException = null;
        while (it.hasNext()) {
            try {
                return factory.c(transformation, (Provider) it.next());
            } catch (Exception exception) {
                if (firstException == null) {
                    firstException = exception;
                }
            }
        }
        return factory.c(transformation, (Provider) null);
    }

    @Override
    public void j(int fromPosition, int toPosition) {
        ((u1.e0_2) this.target).a.e(fromPosition, toPosition);
    }

    @Override
    public void n() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the result code to a name for logging and then passes the code to the receiver.
     */
    @Override
    public void o(int resultCode, Object obj) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes without a name, such as 9, log an empty message.
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors, with obj cast to the Throwable that caused them.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void p() {
        ((n5.j0_2) this.target).s("");
    }

    /**
     * Bridges a Retrofit callback to the continuation.
     */
    @Override
    public void onResponse(Call call, Response response) {
        xe.g_2 continuation = (xe.g_2) this.target;
        if (response.a.r()) {
            Object body = response.b;
            // The continuation expects a non-null body. A success with no body fails with the
            // called ApiService method's name, which is read from the request's Invocation
            // tag.
            if (body == null) {
                Request request = call.request();
                Object invocation = Invocation.class.cast(((Map) request.f).get(Invocation.class));
                Intrinsics.checkNotNull(invocation);
                Method method = ((Invocation) invocation).b;
                continuation.f(ResultKt.createFailure(new KotlinNullPointerException("Response from " + ApiService.class.getName() + "." + method.getName() + " was null but response body type was declared as non-null")));
                return;
            }
            continuation.f(body);
            return;
        }
        // A non-success response resumes with an HttpException that carries the response.
        continuation.f(ResultKt.createFailure(new HttpException(response)));
    }

    @Override
    public void r(Uri linkUri) {
        g0.e.w((ContentInfo.Builder) this.target, linkUri);
    }

    @Override
    public void s(int flags) {
        g0.e.v((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setExtras(Bundle extras) {
        g0.e.x((ContentInfo.Builder) this.target, extras);
    }

    /**
     * Runs Reed-Solomon correction in place on a block of dataCount data bytes followed by ecCount
     * check bytes, and returns the decoder's result. A decode failure becomes a ChecksumException.
     */
    public int u(byte[] bytes, int offset, int dataCount, int ecCount, int mode) throws ChecksumException {
        int total = dataCount + ecCount;
        // mode 0 corrects every codeword, otherwise only every other one
        int divisor = mode == 0 ? 1 : 2;
        int[] codewords = new int[total / divisor];
        for (int index = 0; index < total; index++) {
            // Mode 1 takes even indices and mode 2 takes odd ones. For example, total 20 in mode 2
            // uses indices 1, 3, …, 19 as codewords 0–9, with ecCount/2 of them as check words.
            if (mode == 0 || index % 2 == mode - 1) {
                codewords[index / divisor] = bytes[index + offset] & 255;
            }
        }
        try {
            int corrected = ((q9.l_2) this.target).f(codewords, ecCount / divisor);
            // Only data bytes are written back, and the check bytes in bytes stay as received.
            for (int index = 0; index < dataCount; index++) {
                if (mode == 0 || index % 2 == mode - 1) {
                    bytes[index + offset] = (byte) codewords[index / divisor];
                }
            }
            return corrected;
        } catch (ReedSolomonException exception) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    @Override
    public void v(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    }
}
