package app.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.nornenix.adpter.AepsReceiptWebViewClient;

import app.models.TransactionItem;
import java.math.BigDecimal;

/**
 * "Download" of the bill-payment charge dialog: prints the receipt of the transaction with the
 * charge the agent took from the customer (blank counts as no charge) and the total.
 */
public final class ChargeDownloadClickListener implements View.OnClickListener {
    public final EditText chargeInput;
    public final TransactionItem item;
    public final Object adapter;
    public final Activity activity;

    public ChargeDownloadClickListener(EditText chargeInput, TransactionItem item, Object adapter, Activity activity) {
        this.chargeInput = chargeInput;
        this.item = item;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String chargeText = chargeInput.getText().toString().trim();
        BigDecimal charge;
        try {
            charge = chargeText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(chargeText);
        } catch (NumberFormatException e) {
            chargeInput.setError("Please enter valid amount");
            chargeInput.requestFocus();
            return;
        }
        BigDecimal amount = new BigDecimal(item.amount.trim());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Receipt</title></head><body><table style=\"width: 500px; margin: 0px auto;\">");
        row(html, "Service", item.serviceName);
        row(html, "Transaction No", item.transactionNo);
        row(html, "Transaction Date", item.transactionDate);
        row(html, "Customer No", item.customerNo);
        row(html, "Status", item.statusDescription);
        row(html, "Amount", amount.toPlainString());
        row(html, "Customer Charge", charge.toPlainString());
        row(html, "Total Amount", amount.add(charge).toPlainString());
        html.append("</table><p style=\"text-align: center\">Thanks for your Business !</p></body></html>");
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new AepsReceiptWebViewClient(adapter, 3));
        webView.loadDataWithBaseURL(null, html.toString(), "text/HTML", "UTF-8", null);
    }

    private static void row(StringBuilder html, String label, String value) {
        html.append("<tr><td>").append(label).append("</td><td>:</td><td>").append(TextUtils.htmlEncode(String.valueOf(value))).append("</td></tr>");
    }
}
