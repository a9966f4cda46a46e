/*
 * Wraps a MiniStatementActivity as a no-argument function that returns one of its androidx
 * ViewModel inputs, chosen by an action code fixed at construction. Code 0 gives the default
 * factory, 1 gives the ViewModelStore, and any other value gives the default creation extras.
 */
package app.callbacks;

import com.norvoria.activity.MiniStatementActivity;

public final class MiniStatementProvider implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final MiniStatementActivity activity;

    public MiniStatementProvider(MiniStatementActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        MiniStatementActivity activity = this.activity;
        switch (action) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
