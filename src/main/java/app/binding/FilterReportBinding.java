/*
 * Holds the already-found views of one NPP report row, so an adapter can fill a row without
 * looking views up again. The constructor only stores its arguments, and getRoot hands back the
 * card so a row holder can be built over it. Most fields hold views from different ids than their
 * names suggest, so the mapping in the constructor is the reference for which view each field
 * really is.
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
 * View binding over res/layout/adapter_npp_report.xml: one row of the NPP money-transfer report
 * (ReportAdapter2 kind 2). The fields are named after what the row writes into each view.
 */
public final class FilterReportBinding implements ViewBinding {
    public final CardView root;
    public final Button btnDownload;
    public final Button btnRefund;
    public final LinearLayout rtDetails;
    public final TextView valueAccount;
    public final SmartTextView amountView;
    public final TextView labelBeneNo;
    public final SmartTextView beneficiaryNameView;
    public final SmartTextView feesView;
    public final TextView labelSenderName;
    public final SmartTextView remarksView;
    public final TextView valueRtCode;
    public final TextView valueRtName;
    public final TextView labelSenderMob;
    public final SmartTextView senderNameView;
    public final TextView statusView;
    public final TextView valueRemarks;
    public final TextView valueStatusMsg;
    public final TextView valueBeneficiary;
    public final TextView labelTrnNo;
    public final SmartTextView utrView;

    /**
     * Arguments are stored in order, but several land under other names: tvLblAcNo becomes
     * labelSenderName, tvSenderMob becomes labelSenderMob, tvStatusMsg becomes valueRemarks,
     * tvTrnDate becomes valueStatusMsg and tvTrnID becomes valueBeneficiary.
     */
    public FilterReportBinding(CardView root, Button btnDownload, Button btnRefund, LinearLayout rtDetails,
            TextView tvAccountNumber, SmartTextView tvAmount, TextView tvBeneNo, TextView tvBeneficiaryName,
            SmartTextView tvFees, TextView tvLblAcNo, SmartTextView tvRemarks, TextView tvRtCode, TextView tvRtName,
            TextView tvSenderMob, TextView tvSenderName, TextView tvStatus, SmartTextView tvStatusMsg,
            SmartTextView tvTrnDate, TextView tvTrnID, TextView tvTrnNoLbl, SmartTextView tvUTR) {
        this.root = root;
        this.btnDownload = btnDownload;
        this.btnRefund = btnRefund;
        this.rtDetails = rtDetails;
        this.valueAccount = tvAccountNumber;
        this.amountView = tvAmount;
        this.labelBeneNo = tvBeneNo;
        // tvBeneficiaryName is typed TextView but must really be a SmartTextView, or this cast
        // throws ClassCastException at construction; the same holds for tvSenderName two lines
        // below.
        this.beneficiaryNameView = (SmartTextView) tvBeneficiaryName;
        this.feesView = tvFees;
        this.labelSenderName = tvLblAcNo;
        this.remarksView = tvRemarks;
        this.valueRtCode = tvRtCode;
        this.valueRtName = tvRtName;
        this.labelSenderMob = tvSenderMob;
        this.senderNameView = (SmartTextView) tvSenderName;
        this.statusView = tvStatus;
        this.valueRemarks = tvStatusMsg;
        this.valueStatusMsg = tvTrnDate;
        this.valueBeneficiary = tvTrnID;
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
