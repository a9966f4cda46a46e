/*
 * Flow collector that redraws the payment sheet, and kind chooses what it receives: kind 0 takes
 * message strings and any other kind takes PaymentBottomSheetState values. It reads and writes the
 * fragment's binding and paymentAdapter directly, and its null checks throw if a value arrives
 * before onViewCreated or after the view is destroyed. When a state carries a non-empty
 * overallMessage, it reveals the completion view and wires its two buttons to ClickHandler kinds 2
 * and 3.
 */
package app.flow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapters.PaymentPartAdapter;
import app.binding.VoucherBinding;
import app.clicks.ActionClickListener;
import app.payment.state.PaymentBottomSheetState;
import app.payment.state.PaymentPart;
import app.payment.state.PaymentPartStatus;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateObserver implements FlowCollector {
    public final int kind;
    public final PaymentSheetFragment fragment;
    public StateObserver(PaymentSheetFragment paymentSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // An empty message is ignored. A non-empty one resubmits the current parts so the
                // list redraws, and checkNotNull throws if no state has been set yet.
                if (((String) obj).length() > 0) {
                    PaymentSheetFragment fragment = this.fragment;
                    PaymentPartAdapter paymentPartAdapter = fragment.paymentAdapter;
                    if (paymentPartAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
                        throw null;
                    }
                    Object state = fragment.getViewModel().paymentStateFlow.getValue();
                    Intrinsics.checkNotNull(state);
                    paymentPartAdapter.submitList(((PaymentBottomSheetState) state).paymentParts);
                    break;
                }
                break;
            default:
                // Any other kind treats the value as the whole state; a null state leaves the
                // views as they are.
                PaymentBottomSheetState paymentBottomSheetState = (PaymentBottomSheetState) obj;
                if (paymentBottomSheetState != null) {
                    List<PaymentPart> list = paymentBottomSheetState.paymentParts;
                    PaymentSheetFragment fragment2 = this.fragment;
                    VoucherBinding binding = fragment2.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.totalAmountTextView).setText("₹" + paymentBottomSheetState.totalAmount);
                    VoucherBinding binding2 = fragment2.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((TextView) binding2.partsCountTextView).setText(list.size() + " parts");
                    int completedCount = 0;
                    for (PaymentPart paymentPart : list) {
                        // Counts COMPLETED parts. The negative check throws ArithmeticException if
                        // the count wraps past Integer.MAX_VALUE.
                        if (paymentPart.state == PaymentPartStatus.COMPLETED && (completedCount = completedCount + 1) < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    VoucherBinding binding3 = fragment2.binding;
                    Intrinsics.checkNotNull(binding3);
                    ((TextView) binding3.progressTextView).setText(completedCount + " / " + list.size());
                    VoucherBinding binding4 = fragment2.binding;
                    Intrinsics.checkNotNull(binding4);
                    int progress = 0;
                    if (!list.isEmpty()) {
                        // Integer percentage rounded down, e.g. 2 of 3 completed gives 200 / 3 =
                        // 66. An empty list keeps 0 and so never divides by zero.
                        progress = (completedCount * 100) / list.size();
                    }
                    ((ProgressBar) binding4.progressBar).setProgress(progress);
                    PaymentPartAdapter paymentPartAdapter2 = fragment2.paymentAdapter;
                    if (paymentPartAdapter2 != null) {
                        // The list is submitted on every state, whether or not the completion view
                        // is shown.
                        paymentPartAdapter2.submitList(list);
                        // The text shown is fixed; only whether the message is empty matters, not
                        // what it says.
                        if (paymentBottomSheetState.overallMessage.length() > 0) {
                            VoucherBinding binding5 = fragment2.binding;
                            Intrinsics.checkNotNull(binding5);
                            TextView textView = (TextView) binding5.completionMessageTextView;
                            // 0 is View.VISIBLE. Starting at alpha 0 and animating to 1 over 500
                            // ms fades the message in.
                            textView.setVisibility(0);
                            textView.setText("🎉 All payments completed!");
                            textView.setAlpha(0.0f);
                            textView.animate().alpha(1.0f).setDuration(500).start();
                            VoucherBinding binding6 = fragment2.binding;
                            Intrinsics.checkNotNull(binding6);
                            View linearLayout = (LinearLayout) binding6.llCompletedView;
                            linearLayout.setVisibility(0);
                            linearLayout.setAlpha(0.0f);
                            linearLayout.animate().alpha(1.0f).setDuration(500).start();
                            VoucherBinding binding7 = fragment2.binding;
                            Intrinsics.checkNotNull(binding7);
                            ((ImageView) binding7.ivClose).setVisibility(8);
                            VoucherBinding binding8 = fragment2.binding;
                            Intrinsics.checkNotNull(binding8);
                            ((Button) binding8.btnClose).setOnClickListener(new ActionClickListener(1, new ClickHandler(fragment2, 2)));
                            VoucherBinding binding9 = fragment2.binding;
                            Intrinsics.checkNotNull(binding9);
                            ((Button) binding9.btnReport).setOnClickListener(new ActionClickListener(1, new ClickHandler(fragment2, 3)));
                            break;
                        }
                    } else {
                        // Reaching this without an adapter, i.e. before onViewCreated, throws.
                        Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
                        throw null;
                    }
                }
                break;
        }
        // Returns without suspending, so the collector never waits between values.
        return Unit.INSTANCE;
    }
}
