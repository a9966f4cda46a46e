/*
 * Adapts one Kotlin Function1 callback into an androidx LiveData Observer. The constructor stores
 * the callback together with a variant number. onChanged, getFunctionDelegate, equals and hashCode
 * each switch on that number only to choose which concrete callback type the stored object is cast
 * to. Every branch then does the same work: it forwards the value to invoke, returns the callback,
 * or hands equality and hashing to the callback. The variant must match the callback's real class,
 * because the constructor casts nothing and a mismatch only shows up as a ClassCastException on
 * the first call of any of these four methods.
 */
package app.callbacks;

import callbacks.VoucherEntryCallback;
import androidx.lifecycle.Observer;
import app.beneficiary.BeneListCallback;
import app.beneficiary.BeneficiaryAction;
import app.core.MultiActionHandler;
import app.dmr.ApiResponseHandler;
import app.dmr.DmrCallbackHandler;
import app.dmr.DmrDataHandler;
import dmr.SecurityDialogHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Implementing FunctionAdapter lets equals compare this wrapper with any other Observer that is
 * also a FunctionAdapter by the callbacks they hold rather than by wrapper identity. hashCode
 * follows the same callback, so equal wrappers also hash alike.
 */
public final class DelegatingObserver implements Observer, FunctionAdapter {
    /**
     * Selects the cast in every switch below. It is final and set once, so one instance always
     * dispatches through the same branch. Example: 16 selects TopupListHandler, 25 selects
     * SecurityDialogHelper, and 99 or -1 selects BeneListCallback.
     */
    public final int variant;
    /**
     * Stored uncast; its type is checked only when a method casts it. A null value passes every
     * cast, but it makes onChanged, equals and hashCode throw NullPointerException.
     */
    public final Function1 delegate;

    /**
     * Pairs the callback with its variant without validating either, so a callback of the wrong
     * type for i is accepted here. Example: new DelegatingObserver(new TopupListHandler(activity,
     * 1), 16) is a matching pair because case 16 casts to TopupListHandler.
     */
    public DelegatingObserver(Function1 actionCallback, int i) {
        this.variant = i;
        this.delegate = actionCallback;
    }

    /**
     * Returns the same object that was passed to the constructor, cast to the type its variant
     * names. This result is what another wrapper's equals compares its own callback against.
     */
    @Override // app.intrinsics.FunctionAdapter
    public final Function1 getFunctionDelegate() {
        // Cases 0 through 27 each name one callback type. Every value outside that range, negative
        // ones included, falls to the default branch.
        switch (this.variant) {
            case 0:
                return (AllMenuAction) this.delegate;
            case 1:
                return (ComplaintResultHandler) this.delegate;
            // Cases 2 and 25 both cast to SecurityDialogHelper, so either number fits such a
            // callback and both behave identically in all four methods.
            case 2:
                return (SecurityDialogHelper) this.delegate;
            case 3:
                return (DthActionHandler) this.delegate;
            case 4:
                return (DiscountResponseHandler) this.delegate;
            case 5:
                return (EnquirySubmitListener) this.delegate;
            case 6:
                return (MenuCallback) this.delegate;
            case 7:
                return (TopupCallback) this.delegate;
            case 8:
                return (MultiActionHandler) this.delegate;
            case 9:
                return (MyLedgerHandler) this.delegate;
            case 10:
                return (PostpaidAction) this.delegate;
            case 11:
                return (PrepaidCallback) this.delegate;
            case 12:
                return (ProfileActionHandler) this.delegate;
            case 13:
                return (SelfBankResponseHandler) this.delegate;
            case 14:
                return (TopReqListHandler) this.delegate;
            case 15:
                return (TransactionResultHandler) this.delegate;
            case 16:
                return (TopupListHandler) this.delegate;
            case 17:
                return (TopupReceiveCallback) this.delegate;
            case 18:
                return (TopupReqHandler) this.delegate;
            case 19:
                return (TrnReportCallback) this.delegate;
            case 20:
                return (TrnStatusHandler) this.delegate;
            case 21:
                return (VoucherEntryCallback) this.delegate;
            case 22:
                return (VoucherListener) this.delegate;
            case 23:
                return (DmrCallbackHandler) this.delegate;
            case 24:
                return (DmrDataHandler) this.delegate;
            case 25:
                return (SecurityDialogHelper) this.delegate;
            case 26:
                return (ApiResponseHandler) this.delegate;
            case 27:
                return (BeneficiaryAction) this.delegate;
            // Reached for any variant other than 0 to 27, so the callback must then be a
            // BeneListCallback or this cast throws ClassCastException.
            default:
                return (BeneListCallback) this.delegate;
        }
    }

    /**
     * Runs for each value the observed data emits. The value is passed on unchanged, and whatever
     * invoke returns is dropped because onChanged returns void.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each branch only casts and calls invoke. No branch inspects or filters obj, so a null
        // value reaches the callback as it is.
        switch (this.variant) {
            case 0:
                ((AllMenuAction) this.delegate).invoke(obj);
                // Returning right after invoke keeps control from falling into the next case,
                // whose cast would throw ClassCastException for a callback of a different type.
                return;
            case 1:
                ((ComplaintResultHandler) this.delegate).invoke(obj);
                return;
            case 2:
                ((SecurityDialogHelper) this.delegate).invoke(obj);
                return;
            case 3:
                ((DthActionHandler) this.delegate).invoke(obj);
                return;
            case 4:
                ((DiscountResponseHandler) this.delegate).invoke(obj);
                return;
            case 5:
                ((EnquirySubmitListener) this.delegate).invoke(obj);
                return;
            case 6:
                ((MenuCallback) this.delegate).invoke(obj);
                return;
            case 7:
                ((TopupCallback) this.delegate).invoke(obj);
                return;
            case 8:
                ((MultiActionHandler) this.delegate).invoke(obj);
                return;
            case 9:
                ((MyLedgerHandler) this.delegate).invoke(obj);
                return;
            case 10:
                ((PostpaidAction) this.delegate).invoke(obj);
                return;
            case 11:
                ((PrepaidCallback) this.delegate).invoke(obj);
                return;
            case 12:
                ((ProfileActionHandler) this.delegate).invoke(obj);
                return;
            case 13:
                ((SelfBankResponseHandler) this.delegate).invoke(obj);
                return;
            case 14:
                ((TopReqListHandler) this.delegate).invoke(obj);
                return;
            case 15:
                ((TransactionResultHandler) this.delegate).invoke(obj);
                return;
            // Example: a wrapper built with variant 16 around TopupListHandler(activity, 1) hands
            // each emitted value to that handler's invoke, where variant 1 casts it to
            // ApiResponse.
            case 16:
                ((TopupListHandler) this.delegate).invoke(obj);
                return;
            case 17:
                ((TopupReceiveCallback) this.delegate).invoke(obj);
                return;
            case 18:
                ((TopupReqHandler) this.delegate).invoke(obj);
                return;
            case 19:
                ((TrnReportCallback) this.delegate).invoke(obj);
                return;
            case 20:
                ((TrnStatusHandler) this.delegate).invoke(obj);
                return;
            case 21:
                ((VoucherEntryCallback) this.delegate).invoke(obj);
                return;
            case 22:
                ((VoucherListener) this.delegate).invoke(obj);
                return;
            case 23:
                ((DmrCallbackHandler) this.delegate).invoke(obj);
                return;
            case 24:
                ((DmrDataHandler) this.delegate).invoke(obj);
                return;
            case 25:
                ((SecurityDialogHelper) this.delegate).invoke(obj);
                return;
            case 26:
                ((ApiResponseHandler) this.delegate).invoke(obj);
                return;
            case 27:
                ((BeneficiaryAction) this.delegate).invoke(obj);
                return;
            default:
                ((BeneListCallback) this.delegate).invoke(obj);
                return;
        }
    }

    /**
     * Two wrappers are equal when both checks below pass and this callback's equals accepts the
     * other's getFunctionDelegate result. The variants themselves are never compared, so wrappers
     * with variants 2 and 25 around one SecurityDialogHelper instance are equal.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        switch (this.variant) {
            case 0:
                // Both instanceof checks are required. getFunctionDelegate is called on the other
                // object only once it is known to be a FunctionAdapter, and requiring Observer
                // stops a FunctionAdapter that is not an observer from ever matching.
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    // This calls the other object's getFunctionDelegate. If the other object is a
                    // DelegatingObserver whose variant does not match its callback, the
                    // ClassCastException is thrown from inside this equals.
                    return ((AllMenuAction) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                // Any object that fails either check is unequal, including null: instanceof is
                // false for null, so no exception is thrown for it.
                return false;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((ComplaintResultHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((SecurityDialogHelper) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 3:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((DthActionHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 4:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((DiscountResponseHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 5:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((EnquirySubmitListener) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 6:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((MenuCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 7:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TopupCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 8:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((MultiActionHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 9:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((MyLedgerHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 10:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((PostpaidAction) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 11:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((PrepaidCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 12:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((ProfileActionHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 13:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((SelfBankResponseHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 14:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TopReqListHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 15:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TransactionResultHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 16:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TopupListHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 17:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TopupReceiveCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 18:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TopupReqHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 19:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TrnReportCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 20:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((TrnStatusHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 21:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((VoucherEntryCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 22:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((VoucherListener) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 23:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((DmrCallbackHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 24:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((DmrDataHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 25:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((SecurityDialogHelper) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 26:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((ApiResponseHandler) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 27:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((BeneficiaryAction) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    return ((BeneListCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    /**
     * Returns the callback's own hash, so wrappers with equal callbacks hash alike, which keeps
     * hashCode consistent with equals. The variant adds nothing to the value.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same variant-to-type table as the other three methods. A mismatched pair
        // therefore also throws here, for example when the wrapper is added to a hash-based set.
        switch (this.variant) {
            case 0:
                return ((AllMenuAction) this.delegate).hashCode();
            case 1:
                return ((ComplaintResultHandler) this.delegate).hashCode();
            case 2:
                return ((SecurityDialogHelper) this.delegate).hashCode();
            case 3:
                return ((DthActionHandler) this.delegate).hashCode();
            case 4:
                return ((DiscountResponseHandler) this.delegate).hashCode();
            case 5:
                return ((EnquirySubmitListener) this.delegate).hashCode();
            case 6:
                return ((MenuCallback) this.delegate).hashCode();
            case 7:
                return ((TopupCallback) this.delegate).hashCode();
            case 8:
                return ((MultiActionHandler) this.delegate).hashCode();
            case 9:
                return ((MyLedgerHandler) this.delegate).hashCode();
            case 10:
                return ((PostpaidAction) this.delegate).hashCode();
            case 11:
                return ((PrepaidCallback) this.delegate).hashCode();
            case 12:
                return ((ProfileActionHandler) this.delegate).hashCode();
            case 13:
                return ((SelfBankResponseHandler) this.delegate).hashCode();
            case 14:
                return ((TopReqListHandler) this.delegate).hashCode();
            case 15:
                return ((TransactionResultHandler) this.delegate).hashCode();
            case 16:
                return ((TopupListHandler) this.delegate).hashCode();
            case 17:
                return ((TopupReceiveCallback) this.delegate).hashCode();
            case 18:
                return ((TopupReqHandler) this.delegate).hashCode();
            case 19:
                return ((TrnReportCallback) this.delegate).hashCode();
            case 20:
                return ((TrnStatusHandler) this.delegate).hashCode();
            case 21:
                return ((VoucherEntryCallback) this.delegate).hashCode();
            case 22:
                return ((VoucherListener) this.delegate).hashCode();
            case 23:
                return ((DmrCallbackHandler) this.delegate).hashCode();
            case 24:
                return ((DmrDataHandler) this.delegate).hashCode();
            case 25:
                return ((SecurityDialogHelper) this.delegate).hashCode();
            case 26:
                return ((ApiResponseHandler) this.delegate).hashCode();
            case 27:
                return ((BeneficiaryAction) this.delegate).hashCode();
            default:
                // As in the other methods, a callback that is not a BeneListCallback throws
                // ClassCastException here instead of returning a hash.
                return ((BeneListCallback) this.delegate).hashCode();
        }
    }
}
