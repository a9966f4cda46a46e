/*
 * Immutable snapshot of the payment bottom sheet: the total, the list of parts, which part is
 * active, and two messages. It is compared and hashed by value, so a MutableStateFlow drops an
 * update equal to its current state. copy always takes the new part list and keeps the total and
 * message, and a bit mask decides the active id and overall message.
 */
package app.payment.state;

import app.tasks.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class PaymentBottomSheetState {
    public final int currentActivePartId;
    public final String message;
    public final String overallMessage;
    public final List paymentParts;
    public final double totalAmount;

    public PaymentBottomSheetState(double d, List list, int i, String str, String str2) {
        this.totalAmount = d;
        this.paymentParts = list;
        this.currentActivePartId = i;
        this.overallMessage = str;
        this.message = str2;
    }

    // A set bit in the mask keeps the existing value instead of the argument.
    public static PaymentBottomSheetState copy(PaymentBottomSheetState paymentBottomSheetState, ArrayList arrayList, int i, String str, int i2) {
        double d = paymentBottomSheetState.totalAmount;
        // Only bits 4 and 16 are read. For example, mask 61 (32+16+8+4+1) has both set, so the id
        // and overall message are kept and only the list is replaced.
        if ((i2 & 4) != 0) {
            i = paymentBottomSheetState.currentActivePartId;
        }
        if ((i2 & 16) != 0) {
            str = paymentBottomSheetState.overallMessage;
        }
        // message is never taken from the arguments of copy.
        String str3 = paymentBottomSheetState.message;
        return new PaymentBottomSheetState(d, arrayList, i, str, str3);
    }

    /** copy under the name the Kotlin-style callers use (the same mask), like PaymentPart.copy$default. */
    public static PaymentBottomSheetState copy$default(PaymentBottomSheetState state, ArrayList parts, int partId, String overallMessage, int mask) {
        return copy(state, parts, partId, overallMessage, mask);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentBottomSheetState) {
                PaymentBottomSheetState paymentBottomSheetState = (PaymentBottomSheetState) obj;
                // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. The part lists
                // are compared with List.equals, element by element.
                if (Double.compare(this.totalAmount, paymentBottomSheetState.totalAmount) == 0 && this.paymentParts.equals(paymentBottomSheetState.paymentParts) && this.currentActivePartId == paymentBottomSheetState.currentActivePartId && this.overallMessage.equals(paymentBottomSheetState.overallMessage) && this.message.equals(paymentBottomSheetState.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fixed Boolean.hashCode(false) term matches the constant isProcessing=false that
        // toString prints; the state has no such field.
        return this.message.hashCode() + JsonUtils.mixHash((Boolean.hashCode(false) + ((Integer.hashCode(this.currentActivePartId) + ((this.paymentParts.hashCode() + (Double.hashCode(this.totalAmount) * 31)) * 31)) * 31)) * 31, 31, this.overallMessage);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PaymentBottomSheetState(totalAmount=");
        sb.append(this.totalAmount);
        sb.append(", paymentParts=");
        sb.append(this.paymentParts);
        sb.append(", currentActivePartId=");
        sb.append(this.currentActivePartId);
        sb.append(", isProcessing=false, overallMessage=");
        sb.append(this.overallMessage);
        return JsonUtils.appendTail(sb, ", message=", this.message, ")");
    }
}
