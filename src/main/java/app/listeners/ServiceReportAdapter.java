package app.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

import com.nornenix.MainActivity;
import com.nornenix.NPSerreport;

import java.util.List;

import app.clicks.DispatchClickListener;
import app.models.TransactionItem;

/**
 * Rows of the utility transaction report (res/layout/serlistrpt_npcustom_row.xml). A row tap
 * opens the charge/receipt dialog (DispatchClickListener 3); the row button opens the complaint
 * dialog (DispatchClickListener 4), whose inputs are kept here for the listeners that read them.
 */
public final class ServiceReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {
    public final NPSerreport activity;
    /** The screen that shows the replies. */
    public final MainActivity baseActivity;
    /** The screen that sends the complaint requests. */
    public final MainActivity helper;
    public final List items;
    /** The charge/receipt or complaint dialog of the row being acted on, closed once its reply is shown. */
    public Dialog dialog;
    public EditText tranRefIdInput;
    public Spinner descriptionSpinner;
    public EditText detailsInput;
    /** The complaint details input of the open complaint dialog, cleared once a complaint is saved (dispatch.CallbackDispatcher kind 20). */
    public TextView complaintText;
    public EditText complaintIdInput;
    public TextView registerMessageText;
    public TextView complaintStatusText;

    public ServiceReportAdapter(NPSerreport activity, List items) {
        this.activity = activity;
        this.baseActivity = activity;
        this.helper = activity;
        this.items = items;
    }

    /** Only the screens, for a row action outside the list. */
    public ServiceReportAdapter(NPSerreport activity, MainActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
        this.helper = activity;
        this.items = new java.util.ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.serlistrpt_npcustom_row, parent, false);
        ReportViewHolder holder = new ReportViewHolder(view);
        holder.idText = view.findViewById(R.id.nps_tranid);
        holder.dateText = view.findViewById(R.id.nps_trndate);
        holder.amountText = view.findViewById(R.id.nps_trn_amount);
        holder.phoneText = view.findViewById(R.id.nps_tcusno);
        holder.statusText = view.findViewById(R.id.nps_trnstatus);
        holder.remarkText = view.findViewById(R.id.nps_trnstmsg);
        holder.nameText = view.findViewById(R.id.nps_trnsername);
        holder.typeText = view.findViewById(R.id.nps_tsertype);
        holder.actionButton = view.findViewById(R.id.nps_btn_show);
        // The row layout's button opens the other services' receipt; here it opens the complaint dialog.
        holder.actionButton.setText(R.string.complaint);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        TransactionItem item = (TransactionItem) items.get(position);
        holder.idText.setText(item.transactionNo);
        holder.dateText.setText(item.transactionDate);
        holder.amountText.setText(item.amount);
        holder.phoneText.setText(item.customerNo);
        holder.statusText.setText(item.statusDescription);
        holder.remarkText.setText(item.statusMessage);
        holder.nameText.setText(item.serviceName);
        holder.typeText.setText(item.serviceType);
        holder.itemView.setOnClickListener(new DispatchClickListener(3, this, item));
        holder.actionButton.setOnClickListener(new DispatchClickListener(4, holder, this));
    }

    /** The complaint dialog (DispatchClickListener 4): the row's dialog that kind 20 closes once the complaint is saved. */
    public Dialog getComplaintDialog() {
        return dialog;
    }

    public void setComplaintDialog(Dialog complaintDialog) {
        dialog = complaintDialog;
    }
}
