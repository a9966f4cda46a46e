/*
 * Handles clicks on the beneficiary form, picked by which constructor built the handler. The
 * activity-first constructor copies the form's input text to the clipboard. The form-first
 * constructor checks the transfer amount and mode, stores them on the activity for the later
 * confirm dialog, and then moves on to a permission request.
 */
package app.beneficiary;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import app.core.types.MenuHelper;

import app.databinding.ReportBinding;

import app.dialogs.AlertHelper;

import forms.BeneFormBinding;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.transport.PermissionHelper;

public final class BeneListClickHandler implements Function1 {
    public final int type;
    public final NPPBeneListActivity activity;
    public final BeneFormBinding form;

    /**
     * Argument order alone selects the behaviour: activity first gives type 0, the copy action.
     */
    public BeneListClickHandler(NPPBeneListActivity activity, BeneFormBinding form) {
        this.type = 0;
        this.activity = activity;
        this.form = form;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return copyInputText(this.activity, this.form, (View) obj);
            default:
                return onTransferClicked(this.form, this.activity, (View) obj);
        }
    }

    public Unit copyInputText(NPPBeneListActivity activity, BeneFormBinding beneFormBinding, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Copies the input field's current text as shown.
        MenuHelper.copyToClipboard(activity, beneFormBinding.inputField.getText().toString());
        return Unit.INSTANCE;
    }

    public Unit onTransferClicked(BeneFormBinding beneFormBinding, NPPBeneListActivity activity, View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        SmartInputField amountField = beneFormBinding.amountField;
        CompoundButton impsRadio = (RadioButton) beneFormBinding.impsRadio;
        // An amount that fails validation stops the transfer here, with no alert from this method.
        if (!amountField.validate(true)) {
            return Unit.INSTANCE;
        }
        // One of the two mode radios must be checked before the amount is stored.
        if (!impsRadio.isChecked() && !((RadioButton) beneFormBinding.neftRadio).isChecked()) {
            AlertHelper.showAlert(2, activity, "Validation!", "Please select transaction mode");
            return Unit.INSTANCE;
        }
        String text = amountField.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // The amount is kept in mobileNumber, and the confirm dialog in BeneListCallback reads it
        // back from there.
        activity.mobileNumber = text;
        // Code "1" means IMPS; the confirm dialog shows NEFT for anything else.
        activity.customerCode = impsRadio.isChecked() ? "1" : "2";
        PermissionHelper.requestPermission(activity, false, new ReportBinding(21, activity, beneFormBinding));
        return Unit.INSTANCE;
    }

    /**
     * Form first gives type 1, the transfer action.
     */
    public BeneListClickHandler(BeneFormBinding form, NPPBeneListActivity activity) {
        this.type = 1;
        this.form = form;
        this.activity = activity;
    }
}
