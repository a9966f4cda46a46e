/*
 * Drives a RecyclerView that shows one of six report kinds, chosen once by the viewType given to
 * the constructor: transaction statements, complaints, ledger entries, plain strings, top-up
 * orders or top-up records. onCreateViewHolder inflates the matching row layout, checks that each
 * required child view exists, and wraps the views in a binding and a holder. onBindViewHolder
 * casts the holder and the list item back to that same kind and fills the views. Both methods
 * switch on the stored field, not on a per-row type, so every row in one adapter shares a layout
 * and the list must hold items of the matching class.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import app.bindings.AllMenuBinding;
import app.callbacks.ItemClickListener;
import app.callbacks.MultiTaskCallback;
import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.core.types.UserRole;
import app.core.types.UserSession;
import app.databinding.ReloadAction;
import app.layouts.ActivityAboutUsBinding;
import app.images.ImageLoader;
import app.model.ComplaintItem;
import app.models.LedgerEntry;
import app.models.StatementRow;
import app.models.TopupItem;
import models.TopupRecord;
import app.tasks.JsonUtils;
import androidx.viewbinding.ViewBindings;
import app.ui.BillDialogViews;
import b8.ClickGuard;
import app.adapter.MemberItemBinding;

import com.norvoria.R;
import com.norvoria.customViews.SmartTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so holders arrive as the base ViewHolder.
 * Each branch therefore casts to its own holder class, and for a given viewType the holder class
 * built in onCreateViewHolder must be the one cast in onBindViewHolder, or a ClassCastException
 * follows.
 */
public final class ReportAdapter extends RecyclerView.Adapter {
    /**
     * The constructor keeps a reference to the caller's list rather than a copy, so the caller and
     * the adapter share one list. The element class depends on viewType: StatementRow for 0,
     * ComplaintItem for 1, LedgerEntry for 2, String for 3, TopupItem for 4 and TopupRecord for
     * any other value.
     */
    public final ArrayList reports;
    /**
     * This activity inflates the row layouts and resolves the rupee and percent strings and the
     * status colors. Holders reach it through their adapter or owner field.
     */
    public final AppCompatActivity context;
    /**
     * This value fixes the layout for the whole list. The values 0 to 4 pick specific layouts, and
     * any other value falls to the top-up record layout in both the create and bind switches.
     */
    public final int viewType;

    public ReportAdapter(AppCompatActivity context, ArrayList reportList, int viewType) {
        super();
        this.viewType = viewType;
        // Every branch stores the same context and list, so viewType only matters later, when rows
        // are created and bound.
        switch (viewType) {
            case 1:
                this.context = context;
                this.reports = reportList;
                return;
            case 2:
                this.context = context;
                this.reports = reportList;
                return;
            case 3:
                this.context = context;
                this.reports = reportList;
                return;
            case 4:
                this.context = context;
                this.reports = reportList;
                return;
            case 5:
                this.context = context;
                this.reports = reportList;
                new ArrayList(reportList);
                return;
            default:
                this.context = context;
                this.reports = reportList;
                return;
        }
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Every branch returns the list size, so the count does not depend on the view type, and
        // an empty list shows no rows.
        switch (this.viewType) {
            case 0:
                return this.reports.size();
            case 1:
                return this.reports.size();
            case 2:
                return this.reports.size();
            case 3:
                return this.reports.size();
            case 4:
                return this.reports.size();
            default:
                return this.reports.size();
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The branch is chosen by the adapter-wide viewType, not by the item. The holder and item
        // casts in each branch throw if the list holds a different class than that type expects.
        switch (this.viewType) {
            case 0: {
                ReportRowHolder reportRowHolder = (ReportRowHolder) viewHolder;
                // The item is read at getBindingAdapterPosition(), the holder's current place in
                // this adapter, rather than at the position argument.
                Object item = this.reports.get(reportRowHolder.getBindingAdapterPosition());
                StatementRow statementRow = (StatementRow) item;
                // operatorId is read once and serves both as the displayed operator id and as a
                // key for the operator image lookup further down.
                String operatorId = statementRow.operatorId;
                ReportAdapter reportAdapter = reportRowHolder.adapter;
                Context context = reportAdapter.context;
                String statusMessage = statementRow.statusMessage;
                String status = statementRow.status;
                String retailerCode = statementRow.retailerCode;
                String retailerName = statementRow.retailerName;
                AllMenuBinding allMenuBinding = reportRowHolder.binding;
                TextView statusText = (TextView) allMenuBinding.statusText;
                TextView messageText = allMenuBinding.statusMessageText;
                View details = allMenuBinding.detailsLayout;
                // The status view is styled from the "status_" prefix and the row position before
                // its text and tint are set.
                JsonUtils.applyStatusStyle("status_", position, statusText);
                // Retailers never see the retailer block. Other roles see it only when the name or
                // the code is non-empty, and an empty one is shown as "N/A". For example, name ""
                // and code "R12" show "N/A" and "R12", while both empty hide the block.
                if (UserSession.INSTANCE.getUserRole2() == UserRole.RETAILER) {
                    details.setVisibility(8);
                } else if (retailerName.length() == 0 && retailerCode.length() == 0) {
                    details.setVisibility(8);
                } else {
                    ((TextView) allMenuBinding.retailerNameText).setText(retailerName.length() == 0 ? "N/A" : retailerName);
                    ((TextView) allMenuBinding.retailerCodeText).setText(retailerCode.length() == 0 ? "N/A" : retailerCode);
                    // 0 is View.VISIBLE and 8 is View.GONE. The block is made visible again here
                    // because a recycled holder may have hidden it while showing an earlier row.
                    details.setVisibility(0);
                }
                ((TextView) allMenuBinding.serviceNameText).setText(statementRow.serviceName);
                ((TextView) allMenuBinding.mobileText).setText(statementRow.mobile);
                // Amounts are shown as the app_rupees string directly followed by the raw value,
                // with no space. The discount reads percent, perc_symbol, " / ", app_rupees,
                // amount; for example, "2.5" and "3.75" give 2.5, the percent string, " / ", the
                // rupee string, then 3.75.
                statusText.setText(status);
                ((SmartTextView) allMenuBinding.dateText).setText(statementRow.date);
                ((SmartTextView) allMenuBinding.amountText).setText(context.getString(R.string.app_rupees) + statementRow.amount);
                ((SmartTextView) allMenuBinding.transactionNoText).setText(statementRow.transactionNo);
                ((SmartTextView) allMenuBinding.operatorIdText).setText(operatorId);
                ((SmartTextView) allMenuBinding.discountText).setText(statementRow.discountPercent + context.getString(R.string.perc_symbol) + " / " + context.getString(R.string.app_rupees) + statementRow.discountAmount);
                // A ColorStateList with one empty state set matches every view state, so the
                // single status color applies whether the view is pressed, enabled or neither.
                int[][] states = {new int[0]};
                int[] colors = new int[1];
                colors[0] = ClickGuard.statusColor(context, status);
                statusText.setBackgroundTintList(new ColorStateList(states, colors));
                // A numeric status message is hidden and any other text is shown. For example,
                // "200" parses, so the line is hidden, while "Insufficient balance" throws and is
                // displayed. Both paths set the visibility, so a recycled row never keeps the
                // previous row's setting.
                try {
                    Integer.parseInt(statusMessage);
                    messageText.setVisibility(8);
                } catch (Exception unused) {
                    messageText.setVisibility(0);
                    messageText.setText(statusMessage);
                }
                // Map the service type code to the prefix used by the operator image loader
                String serviceType = statementRow.serviceType;
                // This is a string switch written as hashCode checks. 49, 50 and 1631 are the hash
                // codes of "1", "2" and "32" (1631 = '3' × 31 + '2' = 51 × 31 + 50), and each
                // equals call confirms the match. "1" gives "pr", "2" gives "d", "32" gives "po",
                // and anything else gives an empty prefix.
                int hashCode = serviceType.hashCode();
                String servicePrefix;
                if (hashCode != 49) {
                    if (hashCode != 50) {
                        if (hashCode == 1631 && serviceType.equals("32")) {
                            servicePrefix = "po";
                        } else {
                            servicePrefix = "";
                        }
                    } else if (serviceType.equals("2")) {
                        servicePrefix = "d";
                    } else {
                        servicePrefix = "";
                    }
                } else if (serviceType.equals("1")) {
                    servicePrefix = "pr";
                } else {
                    servicePrefix = "";
                }
                // The image request and both button listeners are set again on every bind and
                // capture this row's StatementRow, so a recycled holder acts on the row it now
                // shows. The complaint button routes through ActionHandler and the download button
                // through ItemClickListener, each wrapped in ActionClickListener.
                ImageLoader.load(context, servicePrefix, operatorId, statementRow.operatorName, allMenuBinding.operatorImage, new MultiTaskCallback(4));
                ((Button) allMenuBinding.complaintButton).setOnClickListener(new ActionClickListener(1, new ActionHandler(5, reportAdapter, statementRow)));
                ((Button) allMenuBinding.downloadButton).setOnClickListener(new ActionClickListener(1, new ItemClickListener(reportRowHolder, reportAdapter, statementRow, 3)));
                return;
            }
            case 1: {
                // Complaint rows fill five text fields and tint the status the same way as
                // statement rows, with no visibility changes or click listeners.
                ComplaintHolder complaintHolder = (ComplaintHolder) viewHolder;
                Object item = this.reports.get(complaintHolder.getBindingAdapterPosition());
                ComplaintItem complaintItem = (ComplaintItem) item;
                ActivityAboutUsBinding activityAboutUsBinding = complaintHolder.binding;
                ((TextView) activityAboutUsBinding.typeText).setText(complaintItem.complaintType);
                ((TextView) activityAboutUsBinding.idText).setText(complaintItem.complaintId);
                TextView statusText = (TextView) activityAboutUsBinding.statusText;
                String status = complaintItem.status;
                statusText.setText(status);
                ((SmartTextView) activityAboutUsBinding.dateText).setText(complaintItem.date);
                ((SmartTextView) activityAboutUsBinding.descriptionText).setText(complaintItem.description);
                int[] colors = new int[1];
                int[][] states = {new int[0]};
                // The color is resolved through the holder's adapter context, which is the
                // activity given to the constructor.
                colors[0] = ClickGuard.statusColor(complaintHolder.adapter.context, status);
                statusText.setBackgroundTintList(new ColorStateList(states, colors));
                return;
            }
            case 2: {
                LinearViewHolder linearViewHolder = (LinearViewHolder) viewHolder;
                // Ledger rows show the date, particulars and three amounts, each amount prefixed
                // with the app_rupees string.
                Object item = this.reports.get(linearViewHolder.getBindingAdapterPosition());
                LedgerEntry ledgerEntry = (LedgerEntry) item;
                MemberItemBinding memberItemBinding = linearViewHolder.binding;
                ((TextView) memberItemBinding.dateText).setText(ledgerEntry.date);
                TextView balanceText = (TextView) memberItemBinding.balanceText;
                // The context is read through the holder's owner field, which refers to this
                // adapter.
                Context context = linearViewHolder.owner.context;
                balanceText.setText(context.getString(R.string.app_rupees) + ledgerEntry.balance);
                TextView debitText = (TextView) memberItemBinding.debitText;
                String rupees = context.getString(R.string.app_rupees);
                String debit = ledgerEntry.debit;
                debitText.setText(rupees + debit);
                ((TextView) memberItemBinding.creditText).setText(context.getString(R.string.app_rupees) + ledgerEntry.credit);
                ((TextView) memberItemBinding.particularsText).setText(ledgerEntry.particulars);
                // In this layout the row layout is the inflated root itself (see case 2 of
                // onCreateViewHolder), so the tint colors the whole row.
                View rowLayout = (LinearLayout) memberItemBinding.rowLayout;
                int[][] states = {new int[0]};
                int[] colors = new int[1];
                // The row is tinted green only when debit is exactly the string "0.00". "0", "0.0"
                // or "" all give red, because this is a string comparison, not a numeric one.
                colors[0] = debit.equals("0.00") ? context.getColor(R.color.bgLightGreen) : context.getColor(R.color.bgLightRed);
                rowLayout.setBackgroundTintList(new ColorStateList(states, colors));
                return;
            }
            case 3: {
                StringHolder stringHolder = (StringHolder) viewHolder;
                // Unlike the other branches, the string case reads the item at the position
                // argument, and the item must be a String.
                Object item = this.reports.get(position);
                ((TextView) stringHolder.binding.textView).setText((String) item);
                return;
            }
            case 4: {
                // Top-up order rows set seven text fields, adding the app_rupees prefix to the
                // order and top-up amounts. No colors or listeners are set.
                TopupHolder topupHolder = (TopupHolder) viewHolder;
                Object item = this.reports.get(topupHolder.getBindingAdapterPosition());
                TopupItem topupItem = (TopupItem) item;
                TopupListBinding topupListBinding = topupHolder.binding;
                ((TextView) topupListBinding.firmNameText).setText(topupItem.firmName);
                ((SmartTextView) topupListBinding.orderAmountText).setText(topupHolder.adapter.context.getString(R.string.app_rupees) + topupItem.orderAmount);
                ((SmartTextView) topupListBinding.topupAmountText).setText(topupHolder.adapter.context.getString(R.string.app_rupees) + topupItem.topupAmount);
                ((TextView) topupListBinding.memberCodeText).setText(topupItem.memberCode);
                ((SmartTextView) topupListBinding.orderDateText).setText(topupItem.orderDate);
                ((SmartTextView) topupListBinding.topupDateText).setText(topupItem.topupDate);
                ((SmartTextView) topupListBinding.paymentModeText).setText(topupItem.paymentMode);
                return;
            }
            default: {
                // This branch handles top-up records for any viewType other than 0 to 4, matching
                // the default layout built in onCreateViewHolder.
                TopupRecHolder topupRecHolder = (TopupRecHolder) viewHolder;
                Object item = this.reports.get(topupRecHolder.getBindingAdapterPosition());
                TopupRecord topupRecord = (TopupRecord) item;
                BillDialogViews billDialogViews = topupRecHolder.binding;
                ((TextView) billDialogViews.walletNameText).setText(topupRecord.walletName);
                ((TextView) billDialogViews.orderAmountText).setText(topupRecHolder.adapter.context.getString(R.string.app_rupees) + topupRecord.orderAmount);
                ((TextView) billDialogViews.payModeText).setText(topupRecord.payMode);
                ((TextView) billDialogViews.remarksText).setText(topupRecord.remarks);
                ((TextView) billDialogViews.topupByText).setText(topupRecord.topupBy);
                ((TextView) billDialogViews.topupAmountText).setText(topupRecHolder.adapter.context.getString(R.string.app_rupees) + topupRecord.topupAmount);
                ((TextView) billDialogViews.topupDateText).setText(topupRecord.topupDate);
                ((TextView) billDialogViews.payerText).setText(topupRecord.payer);
                TextView statusText = (TextView) billDialogViews.statusText;
                String status = topupRecord.status;
                statusText.setText(status);
                ((TextView) billDialogViews.orderDateText).setText(topupRecord.orderDate);
                Context context = topupRecHolder.adapter.context;
                // Here the status is colored through its text color rather than a background tint,
                // as statement and complaint rows use.
                statusText.setTextColor(ClickGuard.statusColor(context, status));
                return;
            }
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int unusedViewType) {
        // The viewType parameter is ignored and the field decides the layout. Each branch inflates
        // with attachToRoot false, because RecyclerView attaches row views itself.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_cmn_rep_view, viewGroup, false);
                // missingId is updated just before each lookup, and the lookups stop at the first
                // null. The exception below therefore names the first id the layout lacks, in this
                // fixed order.
                int missingId = R.id.btnComplaint;
                Button complaintButton = (Button) ViewBindings.findChildViewById(view, R.id.btnComplaint);
                if (complaintButton != null) {
                    missingId = R.id.btnDownload;
                    Button downloadButton = (Button) ViewBindings.findChildViewById(view, R.id.btnDownload);
                    if (downloadButton != null) {
                        missingId = R.id.ivOprImg;
                        ImageView operatorImage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivOprImg);
                        if (operatorImage != null) {
                            missingId = R.id.rtDetails;
                            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rtDetails);
                            if (detailsLayout != null) {
                                missingId = R.id.trackerContainer;
                                // trackerContainer is only checked for presence; it is not passed
                                // into the binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.trackerContainer) != null) {
                                    missingId = R.id.tvAmount;
                                    SmartTextView amountText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvAmount);
                                    if (amountText != null) {
                                        missingId = R.id.tvDate;
                                        SmartTextView dateText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                                        if (dateText != null) {
                                            missingId = R.id.tvDiscount;
                                            SmartTextView discountText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvDiscount);
                                            if (discountText != null) {
                                                missingId = R.id.tvMob;
                                                TextView mobileText = (TextView) ViewBindings.findChildViewById(view, R.id.tvMob);
                                                if (mobileText != null) {
                                                    missingId = R.id.tvOprID;
                                                    SmartTextView operatorIdText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvOprID);
                                                    if (operatorIdText != null) {
                                                        missingId = R.id.tvRtCode;
                                                        TextView retailerCodeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvRtCode);
                                                        if (retailerCodeText != null) {
                                                            missingId = R.id.tvRtName;
                                                            TextView retailerNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tvRtName);
                                                            if (retailerNameText != null) {
                                                                missingId = R.id.tvSerName;
                                                                TextView serviceNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tvSerName);
                                                                if (serviceNameText != null) {
                                                                    missingId = R.id.tvStatus;
                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                                                    if (statusText != null) {
                                                                        missingId = R.id.tvStsMsg;
                                                                        TextView statusMessageText = (TextView) ViewBindings.findChildViewById(view, R.id.tvStsMsg);
                                                                        if (statusMessageText != null) {
                                                                            missingId = R.id.tvTrnNo;
                                                                            SmartTextView transactionNoText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvTrnNo);
                                                                            if (transactionNoText != null) {
                                                                                // The root must be a RelativeLayout. The arguments
                                                                                // follow AllMenuBinding's parameter order, and
                                                                                // several share a type, so swapping two would still
                                                                                // compile but show values in the wrong views.
                                                                                return new ReportRowHolder(this, new AllMenuBinding((RelativeLayout) view, complaintButton, downloadButton, operatorImage, detailsLayout, amountText, dateText, discountText, mobileText, operatorIdText, retailerCodeText, retailerNameText, serviceNameText, statusText, statusMessageText, transactionNoText));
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
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a lookup returned null. getResourceName turns the
                // saved id into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_complaint_staus, viewGroup, false);
                // The complaint layout follows the same chain, naming the first missing id if any
                // lookup fails.
                int missingId = R.id.tvComType;
                TextView typeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvComType);
                if (typeText != null) {
                    missingId = R.id.tvCompID;
                    TextView idText = (TextView) ViewBindings.findChildViewById(view, R.id.tvCompID);
                    if (idText != null) {
                        missingId = R.id.tvDate;
                        SmartTextView dateText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                        if (dateText != null) {
                            missingId = R.id.tvDescription;
                            SmartTextView descriptionText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                            if (descriptionText != null) {
                                missingId = R.id.tvReply;
                                // tvReply is required to exist, but it is not passed into the
                                // binding.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tvReply) != null) {
                                    missingId = R.id.tvStatus;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                    if (statusText != null) {
                                        // The root must be a RelativeLayout. The final 8 is passed
                                        // as is to ActivityAboutUsBinding.
                                        return new ComplaintHolder(this, new ActivityAboutUsBinding((RelativeLayout) view, typeText, idText, dateText, descriptionText, statusText, 8));
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 2: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_ledger, viewGroup, false);
                // The inflated root must be a LinearLayout, and it is passed twice, as both root
                // and row layout, so the ledger tint in onBindViewHolder colors the whole row.
                LinearLayout rowLayout = (LinearLayout) view;
                int missingId = R.id.tvBalance;
                TextView balanceText = (TextView) ViewBindings.findChildViewById(view, R.id.tvBalance);
                if (balanceText != null) {
                    missingId = R.id.tvCredit;
                    TextView creditText = (TextView) ViewBindings.findChildViewById(view, R.id.tvCredit);
                    if (creditText != null) {
                        missingId = R.id.tvDate;
                        TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                        if (dateText != null) {
                            missingId = R.id.tvDebit;
                            TextView debitText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDebit);
                            if (debitText != null) {
                                missingId = R.id.tvParticulars;
                                TextView particularsText = (TextView) ViewBindings.findChildViewById(view, R.id.tvParticulars);
                                if (particularsText != null) {
                                    return new LinearViewHolder(this, new MemberItemBinding(rowLayout, rowLayout, balanceText, creditText, dateText, debitText, particularsText));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 3: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_string_view, viewGroup, false);
                LinearLayout rowLayout = (LinearLayout) view;
                // Only one child is required, so the exception names txtString directly instead of
                // tracking a missingId.
                TextView stringText = (TextView) ViewBindings.findChildViewById(view, R.id.txtString);
                if (stringText != null) {
                    // ReloadAction wraps the root and the text view, and StringHolder exposes them
                    // as the binding whose textView the bind step fills.
                    return new StringHolder(new ReloadAction(15, rowLayout, stringText));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtString)));
            }
            case 4: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_topup_list, viewGroup, false);
                // Seven children are required for a top-up order row, and the first absent one is
                // named in the exception.
                int missingId = R.id.tvFirmName;
                TextView firmNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tvFirmName);
                if (firmNameText != null) {
                    missingId = R.id.tvMemCode;
                    TextView memberCodeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvMemCode);
                    if (memberCodeText != null) {
                        missingId = R.id.tvOrdAmt;
                        SmartTextView orderAmountText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvOrdAmt);
                        if (orderAmountText != null) {
                            missingId = R.id.tvOrdDate;
                            SmartTextView orderDateText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvOrdDate);
                            if (orderDateText != null) {
                                missingId = R.id.tvPaymentMode;
                                SmartTextView paymentModeText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvPaymentMode);
                                if (paymentModeText != null) {
                                    missingId = R.id.tvTopupAmt;
                                    SmartTextView topupAmountText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvTopupAmt);
                                    if (topupAmountText != null) {
                                        missingId = R.id.tvTopupDate;
                                        SmartTextView topupDateText = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvTopupDate);
                                        if (topupDateText != null) {
                                            // The root must be a RelativeLayout, and the arguments
                                            // follow TopupListBinding's parameter order.
                                            return new TopupHolder(this, new TopupListBinding((RelativeLayout) view, firmNameText, memberCodeText, orderAmountText, orderDateText, paymentModeText, topupAmountText, topupDateText));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_topup_rec, viewGroup, false);
                // The inflated root must be a CardView, which the binding hands to TopupRecHolder
                // as its row view.
                CardView cardView = (CardView) view;
                int missingId = R.id.tvOrdAmount;
                TextView orderAmountText = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrdAmount);
                if (orderAmountText != null) {
                    missingId = R.id.tvOrdDate;
                    TextView orderDateText = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrdDate);
                    if (orderDateText != null) {
                        missingId = R.id.tvPayMode;
                        TextView payModeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPayMode);
                        if (payModeText != null) {
                            missingId = R.id.tvPayer;
                            TextView payerText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPayer);
                            if (payerText != null) {
                                missingId = R.id.tvRemarks;
                                TextView remarksText = (TextView) ViewBindings.findChildViewById(view, R.id.tvRemarks);
                                if (remarksText != null) {
                                    missingId = R.id.tvStatus;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                    if (statusText != null) {
                                        missingId = R.id.tvTopupAmount;
                                        TextView topupAmountText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTopupAmount);
                                        if (topupAmountText != null) {
                                            missingId = R.id.tvTopupBy;
                                            TextView topupByText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTopupBy);
                                            if (topupByText != null) {
                                                missingId = R.id.tvTopupDate;
                                                TextView topupDateText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTopupDate);
                                                if (topupDateText != null) {
                                                    missingId = R.id.tvWalletName;
                                                    TextView walletNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tvWalletName);
                                                    if (walletNameText != null) {
                                                        missingId = R.id.viewAccentStrip;
                                                        // viewAccentStrip is only checked for presence; it
                                                        // is not passed into the binding.
                                                        if (ViewBindings.findChildViewById(view, R.id.viewAccentStrip) != null) {
                                                            return new TopupRecHolder(this, new BillDialogViews(cardView, orderAmountText, orderDateText, payModeText, payerText, remarksText, statusText, topupAmountText, topupByText, topupDateText, walletNameText));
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
                }
                // The exception names the first missing id among the eleven required for a top-up
                // record row.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
