package actions;

import com.norvoria.activity.VoucherEntryActivity;
import com.norvoria.customViews.CommonSpinnerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Member-list callback of the voucher entry screen (kind 9): gets the stored members as a name list
 * and an id list of the same order, and puts them on the member spinner.
 */
public final class ActionRunner implements Function2 {
    public final int kind;
    public final VoucherEntryActivity activity;

    public ActionRunner(int kind, VoucherEntryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object names, Object ids) {
        CommonSpinnerView.setItemsWithDefaults((CommonSpinnerView) activity.getBinding().spMember, (List) names,
                (List) ids, 4);
        return Unit.INSTANCE;
    }
}
