/*
 * Shows split-payment parts through a ListAdapter, so each submitted list is diffed: rows match by
 * partId and are rebound when equals differs. onBindViewHolder maps each part's state and flags
 * onto text and visibility. It rebinds both buttons to events that carry the part's partId. The
 * holder remembers the part it shows, and its OTP watcher writes typed text into that part's otp
 * field, which a later bind reads back.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

import app.flow.SendOtpClicked;
import app.flow.VerifyOtpClicked;
import app.payment.state.PaymentPart;
import app.payment.state.PaymentPartStatus;
import kotlin.jvm.functions.Function1;

/**
 * Rows of the split-payment sheet, one per part: amount and state, the Send OTP button while the
 * part waits for its OTP, the OTP input and Submit once it is sent, and the part's message. The
 * typed OTP is kept on the part; button taps go to onEvent as SendOtpClicked / VerifyOtpClicked.
 */
public final class PaymentPartAdapter extends ListAdapter<PaymentPart, PaymentPartAdapter.PartHolder> {
    public final Function1 onEvent;

    public PaymentPartAdapter(Function1 onEvent) {
        super(new DiffUtil.ItemCallback<PaymentPart>() {
            @Override
            public boolean areItemsTheSame(@NonNull PaymentPart oldItem, @NonNull PaymentPart newItem) {
                // Identity is partId alone, so a part whose amount or state changes keeps its row
                // and is only rebound, not removed and inserted.
                return oldItem.partId == newItem.partId;
            }

            @Override
            public boolean areContentsTheSame(@NonNull PaymentPart oldItem, @NonNull PaymentPart newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.onEvent = onEvent;
    }

    @NonNull
    @Override
    public PartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_part, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PartHolder holder, int position) {
        PaymentPart part = getItem(position);
        // This is set before setText below, because that call fires the watcher, which must write
        // into this part rather than into the part the recycled row showed before.
        holder.part = part;
        holder.title.setText("Part " + part.partId + " : ₹" + part.amount);
        // Underscores in the state name become spaces, so OTP_PENDING reads "OTP PENDING". The
        // charge suffix is added only when charge is non-empty.
        holder.status.setText(part.state.name().replace('_', ' ')
                + (part.charge.length() > 0 ? "    Charge : ₹" + part.charge : ""));
        boolean sendVisible = part.state == PaymentPartStatus.OTP_PENDING;
        holder.sendOtp.setVisibility(sendVisible ? View.VISIBLE : View.GONE);
        holder.otp.setVisibility(part.isOtpVisible ? View.VISIBLE : View.GONE);
        // The text is replaced only when it differs, so a rebind while the user types does not
        // reset the cursor or fire the watcher again.
        if (!holder.otp.getText().toString().equals(part.otp)) {
            holder.otp.setText(part.otp);
        }
        holder.submit.setVisibility(part.isSubmitButtonVisible ? View.VISIBLE : View.GONE);
        // A completed part shows its success message, plus a TRN ID line when a transaction id
        // exists. Every other state shows errorMessage, and an empty result hides the view.
        String message = part.state == PaymentPartStatus.COMPLETED
                ? part.successMessage + (part.transactionId.length() > 0 ? "\nTRN ID : " + part.transactionId : "")
                : part.errorMessage;
        holder.message.setText(message);
        holder.message.setVisibility(message.length() > 0 ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind so that a recycled row's buttons report this part's
        // partId, not the previous one's.
        holder.sendOtp.setOnClickListener(v -> this.onEvent.invoke(new SendOtpClicked(part.partId)));
        holder.submit.setOnClickListener(v -> this.onEvent.invoke(new VerifyOtpClicked(part.partId)));
    }

    /** One part row; the OTP watcher writes into whichever part the row shows. */
    public static final class PartHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView status;
        public final EditText otp;
        public final Button sendOtp;
        public final Button submit;
        public final TextView message;
        public PaymentPart part;

        public PartHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tvPartTitle);
            this.status = view.findViewById(R.id.tvPartStatus);
            this.otp = view.findViewById(R.id.etPartOtp);
            this.sendOtp = view.findViewById(R.id.btnPartSendOtp);
            this.submit = view.findViewById(R.id.btnPartSubmit);
            this.message = view.findViewById(R.id.tvPartMessage);
            this.otp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // part stays null until the first bind, and text changes before then are
                    // dropped.
                    if (part != null) {
                        part.otp = s.toString();
                    }
                }
            });
        }
    }
}
