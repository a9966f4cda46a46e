package receipts;

import com.nornenix.NPAeps;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * The receipt step run from an AEPS success dialog. Kind 1 shows the AEPS receipt page built from
 * the transaction reply (the same fields the Aadhaar Pay receipt reads); a field missing from the
 * reply is shown empty.
 */
public final class ReceiptAction implements Runnable {
    public final int kind;
    public final JSONObject reply;
    public final Object target;

    public ReceiptAction(int kind, JSONObject reply, Object target) {
        this.kind = kind;
        this.reply = reply;
        this.target = target;
    }

    @Override
    public void run() {
        NPAeps activity = (NPAeps) target;
        String transactionId = field("TRNID");
        String reference = field("ARNO");
        // Joins the two IDs with " | " when both are there, as the Aadhaar Pay receipt does.
        String ids = reference.length() > 0 ? transactionId + " | " + reference : transactionId;
        String amount = field("AMT");
        String fee = field("CCF");
        String total = amount;
        try {
            total = new BigDecimal(amount).add(fee.length() > 0 ? new BigDecimal(fee) : BigDecimal.ZERO).toString();
        } catch (NumberFormatException e) {
            // A non-numeric amount is shown as given.
        }
        activity.showReceipt(field("FRNM"), ids, field("TRNTYP"), field("TRNDATE"), field("BKNM"), field("CMOBNO"),
                field("UIDVID"), field("BRNO"), field("STATUS"), amount, fee, total, field("ABL"));
    }

    private String field(String name) {
        return reply.optString(name, "").trim();
    }
}
