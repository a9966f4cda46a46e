/*
 * Adapts three LoginActivity methods to a no-argument Kotlin function: kind 0 returns
 * activity.d(), kind 1 returns activity.f(), and any other kind returns activity.e().
 */
package app.callbacks;

import com.norvoria.activity.LoginActivity;

public final class LoginSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final LoginActivity activity;

    public LoginSupplier(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.d();
            case 1:
                return activity.f();
            default:
                return activity.e();
        }
    }
}
