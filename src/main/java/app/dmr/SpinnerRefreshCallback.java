/*
 * Opens the dropdown of the secondary spinner in the login layout each time it is invoked. Every
 * type value does the same thing, so the type only tells instances apart.
 */
package app.dmr;

import com.norvoria.customViews.CommonSpinnerView;

import ui.LayoutLoginBinding;

public final class SpinnerRefreshCallback implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final LayoutLoginBinding spinnerHolder;

    public SpinnerRefreshCallback(LayoutLoginBinding documentScanner, int i) {
        this.type = i;
        this.spinnerHolder = documentScanner;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LayoutLoginBinding documentScanner = this.spinnerHolder;
        switch (this.type) {
            case 0:
                ((CommonSpinnerView) documentScanner.secondarySpinner).openDropdown();
                return unit;
            default:
                ((CommonSpinnerView) documentScanner.secondarySpinner).openDropdown();
                return unit;
        }
    }
}
