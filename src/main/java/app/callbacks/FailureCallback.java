package app.callbacks;

/**
 * Failure answers under the short names androidx.lifecycle.i0 implements: t(e) a failed task's
 * exception, v(message) a failure told as text.
 */
public interface FailureCallback {
    void t(Exception e);

    void v(String errorMessage);
}
