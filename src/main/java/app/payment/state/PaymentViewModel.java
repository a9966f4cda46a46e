/*
 * Holds the payment sheet's data in two MutableStateFlows, each exposed read-only. One holds the
 * whole PaymentBottomSheetState and starts null; the other holds a message string and starts
 * empty. Each setter first posts a message with the current time appended. Then, if a state
 * exists, it rebuilds the part list so that only the part with the given id takes the new status
 * with the message as its error, and it publishes a copy of the state with that list.
 */
package app.payment.state;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PaymentViewModel extends ViewModel {
    /**
     * Null until a state is set elsewhere; while it is null, both setters leave it untouched.
     */
    public final MutableStateFlow _paymentState;
    public final MutableStateFlow _messageState;
    public final StateFlow paymentStateFlow;
    public final StateFlow messageFlow;

    public PaymentViewModel() {
        MutableStateFlow paymentState = StateFlowKt.MutableStateFlow(null);
        this._paymentState = paymentState;
        this.paymentStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(paymentState);
        MutableStateFlow messageState = StateFlowKt.MutableStateFlow("");
        this._messageState = messageState;
        this.messageFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(messageState);
    }

    /** The message flow, as the sheet's collectors read it (kind 0). */
    public final StateFlow getEventFlow() {
        return this.messageFlow;
    }

    /** The payment state flow, as the sheet's collectors read it (other kinds). */
    public final StateFlow getStateFlow() {
        return this.paymentStateFlow;
    }

    public final void setPartOtpPending(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        // The appended millisecond time makes each post differ, so the same text posted twice is
        // still emitted; for example, "Bad OTP" is posted as "Bad OTP$$" followed by the time.
        this._messageState.setValue(str + "$$" + System.currentTimeMillis());
        MutableStateFlow state = this._paymentState;
        PaymentBottomSheetState paymentBottomSheetState = (PaymentBottomSheetState) state.getValue();
        // With no state yet, the message is still posted but nothing else changes.
        if (paymentBottomSheetState == null) {
            return;
        }
        Iterable<PaymentPart> iterable = paymentBottomSheetState.paymentParts;
        // The list is presized to the part count, or to 10 when the count is unknown.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PaymentPart paymentPart : iterable) {
            if (paymentPart.partId == i) {
                // Mask 1787 changes only the status and the error message, so the OTP, flags and
                // success message stay as they were. If no part has the id, the new list equals
                // the old one and the flow skips the update.
                paymentPart = PaymentPart.copy$default(paymentPart, PaymentPartStatus.OTP_PENDING, null, false, false, str, null, 1787);
            }
            arrayList.add(paymentPart);
        }
        // Mask 61 keeps the active part id and overall message, so the 0 and null passed here are
        // never used.
        PaymentBottomSheetState updated = PaymentBottomSheetState.copy(paymentBottomSheetState, arrayList, 0, null, 61);
        state.setValue(updated);
    }

    public final void setPartOtpSent(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        // Same as setPartOtpPending, except the status becomes OTP_SENT and the time is joined to
        // the message with a space instead of "$$".
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(" ");
        sb.append(System.currentTimeMillis());
        this._messageState.setValue(sb.toString());
        MutableStateFlow state = this._paymentState;
        PaymentBottomSheetState paymentBottomSheetState = (PaymentBottomSheetState) state.getValue();
        if (paymentBottomSheetState == null) {
            return;
        }
        Iterable<PaymentPart> iterable = paymentBottomSheetState.paymentParts;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PaymentPart paymentPart : iterable) {
            if (paymentPart.partId == i) {
                paymentPart = PaymentPart.copy$default(paymentPart, PaymentPartStatus.OTP_SENT, null, false, false, str, null, 1787);
            }
            arrayList.add(paymentPart);
        }
        PaymentBottomSheetState updated = PaymentBottomSheetState.copy(paymentBottomSheetState, arrayList, 0, null, 61);
        state.setValue(updated);
    }
}
