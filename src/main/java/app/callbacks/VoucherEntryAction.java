/*
 * Two actions for the voucher entry screen, chosen by mode: mode 0 resets the form and the voucher
 * type. Any other mode reads the form, builds a tagged MVE request string and sends it through the
 * activity's ServiceRequester as MemberVoucherEntry.
 */
package app.callbacks;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import service.ServiceType;
import app.viewmodel.ServiceRequester;
import com.norvoria.activity.VoucherEntryActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VoucherEntryAction implements Function0 {
    /**
     * 0 resets the form; every other value submits it.
     */
    public final int mode;
    public final VoucherEntryActivity activity;

    public VoucherEntryAction(VoucherEntryActivity voucherEntryActivity, int i) {
        this.mode = i;
        this.activity = voucherEntryActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        VoucherEntryActivity voucherEntryActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Restores voucher type "1", clears the member selection, every input field and
                // the amount label, and hides editLayout with visibility 8 (View.GONE).
                voucherEntryActivity.voucherType = "1";
                ((CommonSpinnerView) voucherEntryActivity.getBinding().memberSpinner).clearSelection();
                ((SmartInputField) voucherEntryActivity.getBinding().amountField).clear();
                ((SmartInputField) voucherEntryActivity.getBinding().remarksField).clear();
                ((SmartInputField) voucherEntryActivity.getBinding().refNoField).clear();
                ((SmartInputField) voucherEntryActivity.getBinding().dateField).clear();
                ((TextView) voucherEntryActivity.getBinding().amountLabel).setText("");
                ((LinearLayout) voucherEntryActivity.getBinding().editLayout).setVisibility(8);
                return unit;
            default:
                int i = VoucherEntryActivity.DEFAULT_TYPE;
                // Values are read when the action runs, so the request carries whatever the form
                // holds at that moment.
                String selectedValue = ((CommonSpinnerView) voucherEntryActivity.getBinding().memberSpinner).getSelectedValue();
                String text = ((SmartInputField) voucherEntryActivity.getBinding().amountField).getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                String text2 = ((SmartInputField) voucherEntryActivity.getBinding().refNoField).getText();
                Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                String text3 = ((SmartInputField) voucherEntryActivity.getBinding().dateField).getText();
                Intrinsics.checkNotNullExpressionValue(text3, "getText(...)");
                String str = voucherEntryActivity.voucherType;
                String text4 = ((SmartInputField) voucherEntryActivity.getBinding().remarksField).getText();
                Intrinsics.checkNotNullExpressionValue(text4, "getText(...)");
                // A null member selection or voucher type makes checkNotNullParameter throw before
                // any request is built.
                Intrinsics.checkNotNullParameter(selectedValue, "memCode");
                Intrinsics.checkNotNullParameter(str, "wType");
                // Every value passes through TextUtils.htmlEncode, so markup characters typed by
                // the user cannot alter the tag structure. For example, "5<6" becomes "5&lt;6".
                StringBuilder sb = new StringBuilder("<REQTYPE>MVE</REQTYPE><MEMBERCODE>");
                sb.append(TextUtils.htmlEncode(selectedValue));
                sb.append("</MEMBERCODE><AMOUNT>");
                sb.append(TextUtils.htmlEncode(text));
                sb.append("</AMOUNT><WT>");
                sb.append(TextUtils.htmlEncode(str));
                // Tag order is fixed: MEMBERCODE, AMOUNT, WT, VDATE, REFNO, REMARKS; VDATE takes
                // the dateField text and REFNO the refNoField text.
                sb.append("</WT><VDATE>");
                sb.append(TextUtils.htmlEncode(text3));
                sb.append("</VDATE><REFNO>");
                sb.append(TextUtils.htmlEncode(text2));
                sb.append("</REFNO><REMARKS>");
                sb.append(TextUtils.htmlEncode(text4));
                sb.append("</REMARKS>");
                // Example: member "M1", amount "100", type "1" and empty date, reference and
                // remarks give
                // <REQTYPE>MVE</REQTYPE><MEMBERCODE>M1</MEMBERCODE><AMOUNT>100</AMOUNT><WT>1</WT><VDATE></VDATE><REFNO></REFNO><REMARKS></REMARKS>.
                String concat = sb.toString();
                // viewModel.getValue() supplies the ServiceRequester that sends the string,
                // labelled MemberVoucherEntry and typed ServiceType.SERVICE.
                ServiceRequester.send((ServiceRequester) voucherEntryActivity.viewModel.getValue(), voucherEntryActivity, concat, "MemberVoucherEntry", ServiceType.SERVICE, false, 48);
                return unit;
        }
    }
}
