package functions;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.banks.RecentBank;
import app.banks.RecentBankHelper;

import com.norvoria.R;
import com.nornenix.NPAeps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Recent-bank callbacks of NPAeps, chosen by kind. 1: a recent bank was picked, it becomes the
 * AEPS bank (BIN and name). 3: a recent bank row was tapped, its name goes into the bank field and
 * the helper's onBankSelected runs. 4: the removeAll test, true for a bank with the same code.
 */
public final class VoucherEntryBinding implements Function1 {
    public final int kind;
    public final Object target;

    public VoucherEntryBinding(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        RecentBank bank = (RecentBank) obj;
        switch (this.kind) {
            case 1: {
                NPAeps activity = (NPAeps) this.target;
                // Only a bank whose code is a number is taken: the code is kept as the BIN and the name is shown in the summary.
                try {
                    activity.binCode = Long.parseLong(bank.bankCode);
                } catch (NumberFormatException ignored) {
                    return Unit.INSTANCE;
                }
                activity.bankName = bank.bankName;
                ((TextView) activity.findCachedView(R.id.txnbank)).setText(bank.bankName);
                return Unit.INSTANCE;
            }
            case 3: {
                RecentBankHelper helper = (RecentBankHelper) this.target;
                AutoCompleteTextView bankList = helper.bankList;
                // false: setting the text must not open the filtered drop-down.
                bankList.setText(bank.bankName, false);
                ((Function1) helper.onBankSelected).invoke(bank);
                return Unit.INSTANCE;
            }
            default: {
                RecentBank saved = (RecentBank) this.target;
                return Boolean.valueOf(saved.bankCode.equals(bank.bankCode));
            }
        }
    }
}
