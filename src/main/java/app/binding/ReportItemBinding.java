/*
 * Holds the already-found views of one common DMR report row for an adapter to fill. The
 * constructor only stores its arguments and getRoot returns the card. Unlike the NPP row it has no
 * fees view and takes every text view without a cast, so any TextView will do for those slots.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartTextView;

/**
 * View binding over res/layout/adapter_dmrcmn_report.xml: one row of the common DMR transfer
 * report (ReportAdapter2 kind 1). The fields are named after what the row writes into each view.
 */
public final class ReportItemBinding implements ViewBinding {
    public final CardView root;
    public final Button btnDownload;
    public final Button btnRefund;
    public final LinearLayout rtDetails;
    public final TextView valueTrnId;
    public final SmartTextView amountView;
    public final TextView labelBeneficiaryName;
    public final TextView valueBeneNo;
    public final TextView labelAccountNo;
    public final SmartTextView valueRemarks;
    public final TextView valueRtCode;
    public final TextView valueRtName;
    public final TextView valueSenderMob;
    public final TextView labelSenderName;
    public final TextView statusView;
    public final SmartTextView statusMsgView;
    public final SmartTextView trnDateView;
    public final TextView valueAccountNumber;
    public final TextView labelTrnNo;
    public final SmartTextView utrView;

    /**
     * Arguments are stored in order, but some are swapped or renamed: tvAccountNumber becomes
     * valueTrnId and tvTrnID becomes valueAccountNumber, tvBeneNo becomes labelBeneficiaryName and
     * tvBeneficiaryName becomes valueBeneNo, and tvSenderName becomes labelSenderName.
     */
    public ReportItemBinding(CardView root, Button btnDownload, Button btnRefund, LinearLayout rtDetails,
            TextView tvAccountNumber, SmartTextView tvAmount, TextView tvBeneNo, TextView tvBeneficiaryName,
            TextView tvLblAcNo, SmartTextView tvRemarks, TextView tvRtCode, TextView tvRtName,
            TextView tvSenderMob, TextView tvSenderName, TextView tvStatus, SmartTextView tvStatusMsg,
            SmartTextView tvTrnDate, TextView tvTrnID, TextView tvTrnNoLbl, SmartTextView tvUTR) {
        this.root = root;
        this.btnDownload = btnDownload;
        this.btnRefund = btnRefund;
        this.rtDetails = rtDetails;
        // An adapter writing the transaction id into valueTrnId therefore fills the view whose id
        // is tvAccountNumber.
        this.valueTrnId = tvAccountNumber;
        this.amountView = tvAmount;
        this.labelBeneficiaryName = tvBeneNo;
        this.valueBeneNo = tvBeneficiaryName;
        this.labelAccountNo = tvLblAcNo;
        this.valueRemarks = tvRemarks;
        this.valueRtCode = tvRtCode;
        this.valueRtName = tvRtName;
        this.valueSenderMob = tvSenderMob;
        this.labelSenderName = tvSenderName;
        this.statusView = tvStatus;
        this.statusMsgView = tvStatusMsg;
        this.trnDateView = tvTrnDate;
        this.valueAccountNumber = tvTrnID;
        this.labelTrnNo = tvTrnNoLbl;
        this.utrView = tvUTR;
    }

    /**
     * Returns the card passed in, the outermost view of the row.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
