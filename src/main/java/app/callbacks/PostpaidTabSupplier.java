/*
 * Supplies view-model plumbing from the held activity, chosen by kind: 0 returns its default
 * factory, 1 its ViewModelStore, and any other value its default creation extras.
 */
package app.callbacks;

import com.norvoria.activity.PostpaidActivity;

import kotlin.jvm.functions.Function0;

public final class PostpaidTabSupplier implements Function0 {
    public final PostpaidActivity activity;
    public final int kind;

    public PostpaidTabSupplier(PostpaidActivity postpaidActivity, int i) {
        this.kind = i;
        this.activity = postpaidActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PostpaidActivity postpaidActivity = this.activity;
        switch (i) {
            case 0:
                return postpaidActivity.getDefaultViewModelProviderFactory();
            case 1:
                return postpaidActivity.getViewModelStore();
            // Any kind other than 0 or 1, including negative values, lands here.
            default:
                return postpaidActivity.getDefaultViewModelCreationExtras();
        }
    }
}
