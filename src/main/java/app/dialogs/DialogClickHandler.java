/*
 * Turns a view click into one of two actions on the stored dialog: action 0 starts authentication,
 * and any other value calls W(false, false).
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Click actions of the biometric dialog: start authentication or dismiss. */
@SuppressWarnings("all")
public final class DialogClickHandler implements Function1 {

    public final int action;
    public final BiometricAuthDialog dialog;

    public DialogClickHandler(BiometricAuthDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * Both branches reject a null view through checkNotNullParameter before acting, and the result
     * is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (action) {
            case 0: { // authenticateButton click
                Intrinsics.checkNotNullParameter((android.view.View) obj, "it");
                BiometricAuthDialog dlg = dialog;
                dlg.startAuthentication();
                break;
            }
            default: { // cancelText click (action == 1)
                Intrinsics.checkNotNullParameter((android.view.View) obj, "it");
                BiometricAuthDialog dlg2 = dialog;
                dlg2.W(false, false);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
