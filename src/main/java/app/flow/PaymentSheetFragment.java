/*
 * Bottom sheet that splits a total amount into fixed-size parts and shows each part's progress
 * through the OTP steps. Its constructor sets up a lazily created PaymentViewModel, and
 * onCreateView binds the layout. onViewCreated wires the close icon and the parts list to
 * ClickHandler, starts two collector coroutines and seeds the view model with the split parts.
 * StateObserver and ClickHandler reach binding, paymentAdapter, navigator and the view model
 * through this fragment's public fields. So binding is valid only between onCreateView and
 * onDestroyView, and paymentAdapter only after onViewCreated.
 */
package app.flow;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaymentPartAdapter;
import app.base.BaseBottomSheetFragment;
import app.binding.VoucherBinding;
import app.clicks.ActionClickListener;
import app.factories.FactoryProducerLambda;
import app.navigation.FragmentPlansBinding;
import app.owners.OwnerProducerLambda;
import app.payment.state.PaymentBottomSheetState;
import app.payment.state.PaymentPart;
import app.payment.state.PaymentPartStatus;
import app.payment.state.PaymentViewModel;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;

import com.norvoria.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;

/**
 * PaymentSheetFragment - Sheet UI विथ RecyclerView
 */
public final class PaymentSheetFragment extends BaseBottomSheetFragment {

    /**
     * Holds the views found in onCreateView; it is null before that and after onDestroyView.
     */
    public VoucherBinding binding;
    public final ViewModelLazy viewModelDelegate;
    public PaymentPartAdapter paymentAdapter;
    /**
     * Never assigned in this file; ClickHandler and its callers check it for null before each use.
     */
    public FragmentPlansBinding navigator;

    public PaymentSheetFragment() {
        // The owner chain starts with ViewActionCallback kind 0, which returns the host activity
        // through requireActivity. Wrapping it in a Lazy means the activity is not needed until
        // the view model is first read.
        ViewActionCallback ownerProducer = new ViewActionCallback(this, 0);
        OwnerProducerLambda ownerLambda = new OwnerProducerLambda(1, ownerProducer);
        // LazyThreadSafetyMode.NONE has no locking, so the first read must not race across
        // threads.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerLambda);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PaymentViewModel.class);
        OwnerStoreSupplier storeProducer = new OwnerStoreSupplier(owner, 0);
        OwnerStoreSupplier extrasProducer = new OwnerStoreSupplier(owner, 1);
        FactoryProducerLambda factoryProducer = new FactoryProducerLambda(2, this, owner);
        // ViewModelLazy calls the producers only on the first getValue, and then keeps the
        // resulting PaymentViewModel.
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.fragment_payment_bottomsheet, group, false);
        int missingId = R.id.btnClose;
        Button btnClose = (Button) ViewBindings.findChildViewById(view, R.id.btnClose);
        if (btnClose != null) {
            missingId = R.id.btnReport;
            Button btnReport = (Button) ViewBindings.findChildViewById(view, R.id.btnReport);
            if (btnReport != null) {
                missingId = R.id.completionMessageTextView;
                TextView completionMessageTextView = (TextView) ViewBindings.findChildViewById(view, R.id.completionMessageTextView);
                if (completionMessageTextView != null) {
                    missingId = R.id.ivClose;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                    if (ivClose != null) {
                        missingId = R.id.llCompletedView;
                        LinearLayout llCompletedView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCompletedView);
                        if (llCompletedView != null) {
                            missingId = R.id.partsCountTextView;
                            TextView partsCountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.partsCountTextView);
                            if (partsCountTextView != null) {
                                missingId = R.id.paymentPartsRecyclerView;
                                RecyclerView paymentPartsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                                        R.id.paymentPartsRecyclerView);
                                if (paymentPartsRecyclerView != null) {
                                    missingId = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view,
                                            R.id.progressBar);
                                    if (progressBar != null) {
                                        missingId = R.id.progressTextView;
                                        TextView progressTextView = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.progressTextView);
                                        if (progressTextView != null) {
                                            missingId = R.id.totalAmountTextView;
                                            TextView totalAmountTextView = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.totalAmountTextView);
                                            if (totalAmountTextView != null) {
                                                // The cast needs the layout's root to be a
                                                // LinearLayout; any other root type fails with
                                                // ClassCastException.
                                                LinearLayout root = (LinearLayout) view;
                                                binding = new VoucherBinding(root, btnClose, btnReport,
                                                        completionMessageTextView, ivClose, llCompletedView,
                                                        partsCountTextView, paymentPartsRecyclerView, progressBar,
                                                        progressTextView, totalAmountTextView);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first required view that is missing from the layout
        String resourceName = view.getResources().getResourceName(missingId);
        // Throws instead of returning a partial view, so a layout lacking any of the ten views
        // fails at inflation, not later in a click or an observer.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view be collected. Any code that reads binding after this
        // point finds null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        int index = 0;
        // Not cancelable, so a back press or an outside touch does not dismiss the sheet. Within
        // this code it closes through the close-icon confirmation or the completed view's buttons.
        setCancelable(false);

        ((ImageView) binding.ivClose).setOnClickListener(new ActionClickListener(1, new ClickHandler(this, 0)));
        // StateObserver throws if paymentAdapter is unset when it handles a state, so the adapter
        // is assigned before the coroutines below are launched.
        paymentAdapter = new PaymentPartAdapter(new ClickHandler(this, 1));
        ((RecyclerView) binding.paymentPartsRecyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RecyclerView) binding.paymentPartsRecyclerView).setAdapter(paymentAdapter);

        // Both collectors run in the fragment's lifecycle scope, so they are cancelled when the
        // fragment is destroyed, not when its view is.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ServiceFlowCollector(this, null, 1));

        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ServiceFlowCollector(this, null, 0));

        // Without arguments the total is 0 and nothing below runs. With arguments but no
        // split_amount key, getDouble returns 0.0, so the 5000 default applies only when there are
        // no arguments at all.
        double totalAmount = getArguments() != null ? getArguments().getDouble("total_amount") : 0.0;
        double splitAmount = getArguments() != null ? getArguments().getDouble("split_amount") : 5000.0;

        // A total of zero or below leaves the view model untouched and sets no message.
        if (totalAmount > 0.0) {
            PaymentViewModel viewModel = getViewModel();
            MutableStateFlow messageState = viewModel._messageState;
            // A positive total with a split of zero or below reports "Invalid amount" instead of
            // dividing.
            if (!(totalAmount <= 0.0) && !(splitAmount <= 0.0)) {
                List parts;
                if (!(totalAmount <= 0.0) && !(splitAmount <= 0.0)) {
                    // Full parts of splitAmount, only the first one waits for an OTP; a remainder becomes a last locked part
                    ArrayList partList = new ArrayList<>();
                    parts = partList;
                    // remaining drops by splitAmount for each full part. index is both the next
                    // part id and the count of full parts so far.
                    double remaining = totalAmount;
                    PaymentPartStatus status;
                    while (true) {
                        // Reset to LOCKED on each pass, so after the loop status is LOCKED unless
                        // no full part was made.
                        status = PaymentPartStatus.LOCKED;
                        if (!(remaining >= splitAmount)) {
                            break;
                        }
                        if (index == 0) {
                            status = PaymentPartStatus.OTP_PENDING;
                        }
                        // Worked example: 12000 split by 5000 gives part 0 of 5000 as OTP_PENDING
                        // and part 1 of 5000 as LOCKED, leaving 2000.
                        partList.add(new PaymentPart(index, splitAmount, status));
                        remaining -= splitAmount;
                        index++;
                    }
                    // A total below the split, e.g. 3000 with 5000, is one part of 3000, the first, which waits for its OTP.
                    if (index == 0) {
                        status = PaymentPartStatus.OTP_PENDING;
                    }
                    // The 2000 left above becomes part 2, LOCKED. 10000 split by 5000 leaves 0, so
                    // no extra part is added.
                    if (remaining > 0.0) {
                        partList.add(new PaymentPart(index, remaining, status));
                    }
                } else {
                    parts = EmptyList.INSTANCE;
                }
                if (parts.isEmpty()) {
                    messageState.setValue("Unable to split amount");
                    return;
                }
                MutableStateFlow paymentState = viewModel._paymentState;
                // The new state holds the given total, the split parts, 0 and two empty strings,
                // and it replaces any earlier state in the flow.
                PaymentBottomSheetState state = new PaymentBottomSheetState(totalAmount, parts, 0, "", "");
                paymentState.setValue(state);
                return;
            }
            messageState.setValue("Invalid amount");
        }
    }

    public final PaymentViewModel getViewModel() {
        // Each call goes through the delegate: the first creates or fetches the view model, and
        // later calls return the same instance.
        return (PaymentViewModel) viewModelDelegate.getValue();
    }

}
