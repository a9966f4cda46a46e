package app.callbacks;

/**
 * A confirmation step's answer under the short names androidx.lifecycle.i0 implements: p() is the
 * plain go-ahead (i0 on LoginActivity proceeds with the login), s(value) the value the user confirmed
 * with (i0 on PostpaidActivity sends the postpaid bill payment).
 */
public interface ProceedCallback {
    void p();

    void s(String value);
}
