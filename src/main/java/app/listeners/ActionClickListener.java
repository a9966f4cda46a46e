/*
 * A click is handled by kind. Kind 1 copies the report's dates and status filter into the report,
 * builds a tagged request string and sends it. Any other kind checks the wallet's mobile and
 * amount fields in that order and asks for an OTP only when both pass. The three Object fields are
 * cast according to kind, so callers must pass them in the order each kind expects.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.i0;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPSettlementReport;
import com.nornenix.NPWallet;

/**
 * Buttons of two NP screens, by kind: 1 "Go" of the AEPS settlement report (first the screen,
 * then the from and to date views), 2 "Add Money" of the wallet (the mobile field, the screen,
 * the amount field).
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Each field is cast in onClick according to kind. A wrong order or owner type throws
     * ClassCastException only when the button is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            NPSettlementReport report = (NPSettlementReport) first;
            report.fromDate = ((TextView) second).getText().toString();
            report.endDate = ((TextView) third).getText().toString();
            // The selected status label is looked up in HashMapstatus. A label missing from the
            // map gives null, which the concatenation below writes as the text null inside ST.
            report.label = report.HashMapstatus.get(report.statusSpin.getSelectedItem().toString());
            String request = "<REQTYPE>NPWAASR</REQTYPE><FDT>" + report.fromDate + "</FDT><TDT>" + report.endDate
                    + "</TDT><ST>" + report.label + "</ST>";
            report.sendRequest(request, "NPWA_AEPSSettlementReport", report, new i0(23, report));
            return;
        }
        EditText mobile = (EditText) first;
        NPWallet wallet = (NPWallet) second;
        EditText amount = (EditText) third;
        // The mobile number must be exactly ten digits after trimming. Outer spaces pass, but an
        // inner one fails, for example 98765 43210.
        if (!mobile.getText().toString().trim().matches("\\d{10}")) {
            MainActivity.showToast(R.drawable.nperror, wallet, "Please enter valid mobile number");
            mobile.requestFocus();
        } else if (!amount.getText().toString().trim().matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount.getText().toString().trim()) <= 0) {
            MainActivity.showToast(R.drawable.nperror, wallet, "Please enter amount");
            amount.requestFocus();
        } else {
            wallet.sendOtpRequest();
        }
    }
}
