package listeners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import app.beneficiary.BeneListClickHandler;
import app.callbacks.DispatchTask;
import app.core.ActionHandler;
import app.dialogs.AlertHelper;
import app.models.DmrBeneItem;
import app.widgets.AppDialog;
import forms.BeneFormBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import transfer.TransferForm;

/**
 * Tap on a beneficiary of a money-transfer list: opens the transfer form for it (kind 1 the
 * common flow, with the beneficiary's delete under it; kind 3 the NPP flow). The beneficiary
 * becomes the one the transfer goes to.
 */
public final class ActionListener implements Function1 {
    public final int kind;
    public final Object activity;

    public ActionListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {
        DmrBeneItem bene = (DmrBeneItem) item;
        if (kind == 1) {
            DMRCMNBeneListActivity list = (DMRCMNBeneListActivity) activity;
            list.selectedBene = bene;
            TransferForm form = TransferForm.inflate(list.getLayoutInflater());
            list.dialog = show(list, form.getRoot(), new ActionHandler(15, form, list));
            // Under it, the beneficiary's delete: once confirmed, DMRCMN_DeleteBeneficiary (its OTP follows).
            Button delete = new Button(list);
            delete.setText("Delete Beneficiary");
            delete.setOnClickListener(new app.clicks.ActionClickListener(1, (Function1) view -> {
                list.dialog.dismiss();
                AlertHelper.showConfirm(list, "Are you sure, you want to delete beneficiary " + bene.accountName + "?", true,
                        new DispatchTask(11, list, bene));
                return Unit.INSTANCE;
            }));
            ((LinearLayout) form.getRoot().getParent()).addView(delete);
        } else {
            NPPBeneListActivity list = (NPPBeneListActivity) activity;
            list.senderInfo = bene;
            BeneFormBinding form = BeneFormBinding.inflate(list.getLayoutInflater());
            form.inputField.setText(bene.accountNo);
            form.inputField.setOnClickListener(new app.clicks.ActionClickListener(1, new BeneListClickHandler(list, form)));
            list.amountHelper = show(list, form.getRoot(), new BeneListClickHandler(form, list));
        }
        return Unit.INSTANCE;
    }

    /** The form with a Transfer button under it; the button runs the flow's transfer step. */
    private static AppDialog show(android.app.Activity owner, View form, Function1 transfer) {
        LinearLayout content = new LinearLayout(owner);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(form);
        Button button = new Button(owner);
        button.setText("Transfer");
        button.setOnClickListener(new app.clicks.ActionClickListener(1, transfer));
        content.addView(button);
        AppDialog dialog = new AppDialog(owner);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
