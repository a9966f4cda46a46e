/*
 * Routes clicks from the payment sheet to actions, and kind picks the branch: kind 0 asks before
 * closing, kind 1 handles send-OTP and verify-OTP events from the parts list, and kinds 2 and 3
 * dismiss the sheet and tell the navigator it closed. For OTP events it finds the matching part in
 * the view model's current state and stores the part id on the navigator's activity as
 * pendingCount. It then launches a coroutine in that activity's lifecycle scope. The fragment
 * wires kinds 0 and 1 when its view is created, and StateObserver wires kinds 2 and 3 once the
 * state reports completion.
 */
package app.flow;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.beneficiary.SaveBeneCoroutine;
import app.beneficiary.SubmitTransferCoroutine;
import app.dialogs.AlertHelper;
import kotlin.NoWhenBranchMatchedException;
import app.navigation.FragmentPlansBinding;
import app.payment.state.PaymentBottomSheetState;
import app.payment.state.PaymentPart;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

/**
 * Each wired control gets its own instance, and kind is fixed at construction to select the branch
 * in invoke.
 */
public final class ClickHandler implements Function1 {
    public final int kind;
    public final PaymentSheetFragment fragment;
    public ClickHandler(PaymentSheetFragment paymentSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 2 and 3 expect a View and kind 1 expects a ButtonClickAction, so a value of
        // another type fails the cast with ClassCastException. Every branch returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PaymentSheetFragment fragment = this.fragment;
                // Closing is not immediate: the dialog gets ViewActionCallback kind 1, which
                // dismisses the sheet, and the navigator is not told on this path.
                AlertHelper.showConfirmDialog(fragment.requireActivity(), "Are yoy sure, you want to close the window?", true, new ViewActionCallback(fragment, 1));
                return Unit.INSTANCE;
            case 1:
                ButtonClickAction event = (ButtonClickAction) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                PaymentSheetFragment fragment2 = this.fragment;
                // Reads the latest state once instead of collecting it. A null state, as before
                // onViewCreated sets one, makes the event do nothing.
                PaymentBottomSheetState paymentBottomSheetState = (PaymentBottomSheetState) fragment2.getViewModel().paymentStateFlow.getValue();
                if (paymentBottomSheetState != null) {
                    List<PaymentPart> list = paymentBottomSheetState.paymentParts;
                    if (event instanceof SendOtpClicked) {
                        // Linear search for the first part whose partId matches the event. obj is
                        // reused as the loop variable and ends null when nothing matches, e.g. an
                        // event for part 4 when only parts 0 to 2 exist.
                        Iterator<PaymentPart> it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it.next();
                            if (((PaymentPart) obj).partId == ((SendOtpClicked) event).partId) {
                                break;
                            }
                        }
                        PaymentPart paymentPart = (PaymentPart) obj;
                        if (paymentPart != null) {
                            FragmentPlansBinding navigator = fragment2.navigator;
                            // With no navigator attached, the click is dropped silently.
                            if (navigator != null) {
                                int partId = ((SendOtpClicked) event).partId;
                                double amount = paymentPart.amount;
                                list.size();
                                NPPBeneListActivity activity = (NPPBeneListActivity) navigator.activity;
                                // The part id is written to the activity's pendingCount before the
                                // launch. A later click on another part overwrites it, even while
                                // an earlier request is still running.
                                activity.pendingCount = partId;
                                // Sends the part's amount as a double together with the
                                // navigator's referenceId, cast to String. The coroutine runs in
                                // the activity's lifecycle scope, so it outlives the sheet but is
                                // cancelled when the activity is destroyed.
                                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveBeneCoroutine(activity, amount, (String) navigator.referenceId, null));
                            }
                        }
                    } else {
                        // Only SendOtpClicked and VerifyOtpClicked are handled; any other
                        // ButtonClickAction throws NoWhenBranchMatchedException.
                        if (!(event instanceof VerifyOtpClicked)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Same first-match search as for send-OTP, keyed on the verify event's
                        // part id.
                        Iterator<PaymentPart> it2 = list.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                obj = null;
                                break;
                            }
                            obj = it2.next();
                            if (((PaymentPart) obj).partId == ((VerifyOtpClicked) event).partId) {
                                break;
                            }
                        }
                        PaymentPart paymentPart2 = (PaymentPart) obj;
                        if (paymentPart2 != null) {
                            // An empty OTP stops here with a short toast and sends no request. A
                            // non-empty one is passed on as typed, with no length or format check
                            // here.
                            if (paymentPart2.otp.length() == 0) {
                                Toast.makeText(fragment2.requireContext(), "Please enter OTP", 0).show();
                            } else {
                                FragmentPlansBinding navigator2 = fragment2.navigator;
                                if (navigator2 != null) {
                                    int partId = ((VerifyOtpClicked) event).partId;
                                    String otp = paymentPart2.otp;
                                    // The amount goes out as text from String.valueOf, so 5000
                                    // becomes "5000.0".
                                    String amountText = String.valueOf(paymentPart2.amount);
                                    String transactionId = paymentPart2.transactionId;
                                    navigator2.getClass();
                                    // These checks throw if any of the three values is null,
                                    // before pendingCount is changed.
                                    Intrinsics.checkNotNullParameter(otp, "otp");
                                    Intrinsics.checkNotNullParameter(amountText, "amount");
                                    Intrinsics.checkNotNullParameter(transactionId, "transactionId");
                                    NPPBeneListActivity activity2 = (NPPBeneListActivity) navigator2.activity;
                                    activity2.pendingCount = partId;
                                    // Launches the transfer submission with the amount text,
                                    // referenceId and OTP, again in the activity's lifecycle
                                    // scope.
                                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitTransferCoroutine(activity2, amountText, (String) navigator2.referenceId, otp, null));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PaymentSheetFragment fragment3 = this.fragment;
                // Kind 2 is the completed view's close button: it dismisses without confirmation
                // and passes false to onSheetClosed.
                fragment3.dismiss();
                FragmentPlansBinding navigator3 = fragment3.navigator;
                if (navigator3 != null) {
                    navigator3.onSheetClosed(false);
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                PaymentSheetFragment fragment4 = this.fragment;
                // Any kind other than 0 to 2 (StateObserver uses 3, for the report button)
                // dismisses the same way but passes true.
                fragment4.dismiss();
                FragmentPlansBinding navigator4 = fragment4.navigator;
                if (navigator4 != null) {
                    navigator4.onSheetClosed(true);
                }
                return Unit.INSTANCE;
        }
    }
}
