/*
 * Drives a RecyclerView in one of three fixed modes, chosen by which constructor is called: menu
 * entries, DMR report cards, or NPP report cards. The mode is stored in viewType, and every
 * callback switches on it. onCreateViewHolder inflates the matching layout and checks each
 * required child. onBindViewHolder copies the item's fields into that holder's binding.
 * onViewRecycled cancels the menu icon task. reportList must hold the mode's model type, and the
 * bind code reads activity and highlightRows back through each holder's owner adapter.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.FilterReportBinding;
import app.binding.ReportItemBinding;
import app.callbacks.ItemClickListener;
import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.core.types.UserRole;
import app.core.types.UserSession;
import app.models.MenuItem2;
import app.layouts.MenuItemBinding;
import app.listeners.ReportCallback;
import app.listeners.ReportHandler;
import app.model.ReportItem;
import app.npp.NppReportHolder;
import app.nppmodel.NppReportItem;
import app.tasks.JsonUtils;
import app.text.QueryStringBuilder;
import app.transfer.ReportActionListener;
import app.transfer.ReportHolder;
import b8.ClickGuard;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.ArrayList;
import java.util.List;

public final class ReportAdapter2 extends Adapter {
    // 0: menu entries, 1: DMR report rows, 2: NPP report rows
    public final int viewType;

    /**
     * Serves as the inflater context in all modes and, in menu mode, is cast to ParentActivity for
     * colors; the menu constructor takes a ParentActivity, so that cast holds.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Elements are cast per row to MenuItem2, ReportItem or NppReportItem depending on the mode,
     * so a list of another type fails with ClassCastException during binding; after assigning a
     * new list, call refresh.
     */
    public ArrayList reportList;
    /**
     * In menu mode it makes row containers transparent; in both report modes it only decides
     * whether the refund button is shown and wired.
     */
    public final boolean highlightRows;
    /**
     * Typed as kotlin.Function so it can hold whichever listener type the chosen constructor
     * received; its concrete type follows the mode.
     */
    public final kotlin.Function listener;

    /**
     * Selects DMR report mode; Java picks this constructor by the static type ReportHandler, so a
     * null listener must be cast to choose between the two report constructors.
     */
    public ReportAdapter2(androidx.appcompat.app.AppCompatActivity activity, ArrayList reportList, boolean highlightRows, ReportHandler listener) {
        this.viewType = 1;
        this.activity = activity;
        this.reportList = reportList;
        this.highlightRows = highlightRows;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the size of reportList, so the count is the same whatever the mode.
        switch (this.viewType) {
            case 0 -> { return reportList.size(); }
            case 1 -> { return reportList.size(); }
            default -> { return reportList.size(); }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (viewType) {
            case 0 -> {
                HandlerViewHolder holderView = (HandlerViewHolder) holder;
                // Menu mode requires MenuItem2 elements; the icons array must not be empty, or
                // icons[0] below throws ArrayIndexOutOfBoundsException.
                MenuItem2 menuItem = (MenuItem2) this.reportList.get(position);
                TextView title = (TextView) holderView.binding.title;
                ImageView icon = (ImageView) holderView.binding.icon;
                title.setText(menuItem.title);
                ReportAdapter2 owner = holderView.owner;
                // More than one icon means the row cycles through them: it starts at the index
                // held in the holder's position field and hands the array to a ScheduledTask.
                if (menuItem.icons.length > 1) {
                    icon.setImageResource(menuItem.icons[holderView.position]);
                    // Clearing the tint lets the cycling drawables keep their own colors; this
                    // matters because a recycled holder may still carry the single-icon tint.
                    icon.setImageTintList(null);
                    // A new task is created on each bind and stored in the holder, so
                    // onViewRecycled can remove it; it first runs 2000 ms after the bind.
                    holderView.task = new ScheduledTask(holderView, menuItem.icons, menuItem.animated, owner);
                    holderView.mainHandler.postDelayed(holderView.task, 2000L);
                } else {
                    // A single icon is always drawn from index 0 and tinted with colorPrimaryApp
                    // through ContextCompat.
                    icon.setImageResource(menuItem.icons[0]);
                    icon.setImageTintList(androidx.core.content.ContextCompat.getColorStateList((ParentActivity) owner.activity, R.color.colorPrimaryApp));
                }
                // The click listener is rebuilt on each bind, so a recycled row reports the menu
                // item now shown.
                ActionHandler actionHandler = new ActionHandler(7, menuItem, this);
                holderView.itemView.setOnClickListener(new ActionClickListener(1, actionHandler));

                // highlightRows is fixed per adapter, so every row takes the same branch, and no
                // reset to another background is needed when views are recycled.
                if (this.highlightRows) {
                    ((LinearLayout) holderView.binding.container).setBackgroundColor(((ParentActivity) this.activity).getColor(R.color.transparent));
                }
            }
            case 1 -> {
                ReportHolder holderView = (ReportHolder) holder;
                // The item comes from getAdapterPosition rather than the position argument, while
                // the tag index uses getLayoutPosition; these two can differ while adapter changes
                // are still pending layout.
                ReportItem item = (ReportItem) this.reportList.get(holderView.getAdapterPosition());
                int index = holderView.getLayoutPosition();
                TextView tvTrnNoLbl = holderView.binding.labelTrnNo;
                // Each label, value and status view gets a prefix and this row's layout position
                // through JsonUtils.applyTag; it runs on every bind so recycled views carry the
                // current index.
                JsonUtils.applyTag("label_", index, tvTrnNoLbl);
                TextView tvTrnId = holderView.binding.valueTrnId;
                JsonUtils.applyTag("value_", index, tvTrnId);
                TextView tvSenderName = holderView.binding.labelSenderName;
                JsonUtils.applyTag("label_", index, tvSenderName);
                TextView tvSenderMob = holderView.binding.valueSenderMob;
                JsonUtils.applyTag("value_", index, tvSenderMob);
                TextView tvBeneName = holderView.binding.labelBeneficiaryName;
                JsonUtils.applyTag("label_", index, tvBeneName);
                TextView tvBeneNo = holderView.binding.valueBeneNo;
                JsonUtils.applyTag("value_", index, tvBeneNo);
                TextView tvLblAcNo = holderView.binding.labelAccountNo;
                JsonUtils.applyTag("label_", index, tvLblAcNo);
                TextView tvAccountNumber = holderView.binding.valueAccountNumber;
                JsonUtils.applyTag("value_", index, tvAccountNumber);
                TextView tvStatus = holderView.binding.statusView;
                JsonUtils.applyTag("status_", index, tvStatus);
                // The status text is shown as is and also drives the background tint set further
                // down.
                String status = item.status;
                tvStatus.setText(status);
                tvTrnId.setText(item.accountNumber);
                holderView.binding.statusMsgView.setText(item.statusMsg);
                holderView.binding.trnDateView.setText(item.trnDate);
                SmartTextView smartTextView = holderView.binding.amountView;
                ReportAdapter2 owner = holderView.owner;
                Context context = owner.activity;
                // The amount line is the app_rupees string followed directly by item.amount; for
                // example, an amount of "250" is shown right after that prefix.
                smartTextView.setText(context.getString(R.string.app_rupees) + item.amount);
                tvSenderMob.setText(item.senderMob);
                tvSenderName.setText(item.senderName);
                tvBeneName.setText(item.beneficiaryNo);
                tvBeneNo.setText(item.beneficiaryName);
                tvAccountNumber.setText(item.trnId);
                holderView.binding.utrView.setText(item.utr);
                holderView.binding.valueRemarks.setText(item.remarks);

                // The role is read from UserSession on each bind. Both branches set visibility
                // explicitly because a recycled card keeps whatever visibility its previous bind
                // left.
                if (UserSession.INSTANCE.getUserRole2() == UserRole.RETAILER) {
                    holderView.binding.rtDetails.setVisibility(View.GONE);
                } else {
                    holderView.binding.valueRtCode.setText(item.rtCode);
                    holderView.binding.valueRtName.setText(item.rtName);
                    holderView.binding.rtDetails.setVisibility(View.VISIBLE);
                }

                // A ColorStateList with one empty state set matches every state, so the status
                // background gets a single color, taken from ClickGuard.getStatusColor for this
                // status.
                tvStatus.setBackgroundTintList(new ColorStateList(new int[][]{new int[0]}, new int[] { ClickGuard.getStatusColor(context, status) }));
                // The download handler captures the holder, the owner adapter and this row's item,
                // plus the number 6; the NPP branch passes 8 instead.
                ClickGuard.setOnClick(holderView.binding.btnDownload, new ItemClickListener(holderView, owner, item, 6));

                // When enabled, refund is shown and bound to this item and its layout index with
                // the number 0; otherwise it is hidden, so it cannot be tapped.
                if (owner.highlightRows) {
                    holderView.binding.btnRefund.setVisibility(View.VISIBLE);
                    ClickGuard.setOnClick(holderView.binding.btnRefund, new ReportActionListener(owner, item, index, 0));
                } else {
                    holderView.binding.btnRefund.setVisibility(View.GONE);
                }
            }
            default -> {
                NppReportHolder holderView = (NppReportHolder) holder;
                // NPP mode requires NppReportItem elements; the position lookups follow the same
                // pattern as the DMR branch.
                NppReportItem item = (NppReportItem) this.reportList.get(holderView.getAdapterPosition());
                int index = holderView.getLayoutPosition();
                String status = item.status;
                View rtDetails = holderView.binding.rtDetails;
                View btnRefund = holderView.binding.btnRefund;
                View btnDownload = holderView.binding.btnDownload;

                TextView senderNameLabel = (TextView) holderView.binding.labelSenderName;
                JsonUtils.applyTag("label_", index, senderNameLabel);

                TextView accountNumberValue = (TextView) holderView.binding.valueAccount;
                JsonUtils.applyTag("value_", index, accountNumberValue);

                TextView senderMobLabel = (TextView) holderView.binding.labelSenderMob;
                JsonUtils.applyTag("label_", index, senderMobLabel);

                TextView beneficiaryNameValue = (TextView) holderView.binding.valueBeneficiary;
                JsonUtils.applyTag("value_", index, beneficiaryNameValue);

                TextView beneNoLabel = holderView.binding.labelBeneNo;
                JsonUtils.applyTag("label_", index, beneNoLabel);

                TextView statusMsgValue = holderView.binding.valueStatusMsg;
                JsonUtils.applyTag("value_", index, statusMsgValue);

                TextView trnNoLabel = (TextView) holderView.binding.labelTrnNo;
                JsonUtils.applyTag("label_", index, trnNoLabel);

                TextView remarksValue = holderView.binding.valueRemarks;
                JsonUtils.applyTag("value_", index, remarksValue);

                TextView statusView = (TextView) holderView.binding.statusView;
                JsonUtils.applyTag("status_", index, statusView);

                ReportAdapter2 owner = holderView.owner;
                Context context = owner.activity;
                // str stays empty when amountList is empty, and that sends the amount line back to
                // item.amount below; amountList must be non-null because its length is read
                // directly.
                String str = "";

                String amount = item.amount;
                String amountList = item.amountList;

                // Comma separated amounts are shown one per line
                if (amountList.length() > 0) {
                    str = amountList;
                    // Without a comma, the whole amountList is used as it stands; for example,
                    // "500" leaves str as "500".
                    if (kotlin.text.StringsKt.contains(amountList, ",", false)) {
                        // Kotlin split with limit 0 applies no limit and keeps empty pieces, so
                        // "100,200,300" gives three parts and "100,,200" gives three, one of them
                        // empty.
                        List parts = kotlin.text.StringsKt.split(amountList, new String[]{","}, false, 0);
                        str = "";

                        for (Object o : parts) {
                            String part = (String) o;
                            // The first part starts the text through QueryStringBuilder.start and
                            // each later part is added through append, both with the comma-newline
                            // separator; which call is used depends on whether str is still empty.
                            if (str.length() == 0) {
                                str = QueryStringBuilder.start(part, ",\n");
                            } else {
                                str = QueryStringBuilder.append(str, part, ",\n");
                            }
                        }
                    }
                }

                statusView.setText(status);

                String accountText = item.accountText;
                String accountNumber = item.accountNumber;
                // A non-empty accountText wins; for example, accountText "" with accountNumber
                // "1234" shows "1234". accountText must be non-null because its length is read.
                String textToShow = accountText.length() == 0 ? accountNumber : accountText;
                accountNumberValue.setText(textToShow);

                ((SmartTextView) holderView.binding.senderNameView).setText(item.senderName);
                ((SmartTextView) holderView.binding.beneficiaryNameView).setText(item.beneficiaryName);
                SmartTextView smartTextView = (SmartTextView) holderView.binding.amountView;

                String rupees = context.getString(R.string.app_rupees);
                String amountText = amount;
                // Any text built from amountList replaces item.amount; the app_rupees prefix is
                // added in both cases.
                if (str.length() != 0) {
                    amountText = str;
                }

                smartTextView.setText(rupees + amountText);
                beneficiaryNameValue.setText(item.trnNo);
                senderMobLabel.setText(item.senderMob);
                beneNoLabel.setText(item.bankName);
                statusMsgValue.setText(item.trnDate);
                remarksValue.setText(item.bankCode);
                ((SmartTextView) holderView.binding.feesView).setText(context.getString(R.string.app_rupees) + item.fees);
                SmartTextView tvUTR = (SmartTextView) holderView.binding.utrView;
                String utrText = item.utrText;
                String utr = item.utr;
                // UTR uses the same fallback: utrText when non-empty, otherwise utr; utrText must
                // be non-null.
                String textToShow2 = utrText.length() == 0 ? utr : utrText;
                tvUTR.setText(textToShow2);
                ((SmartTextView) holderView.binding.remarksView).setText(item.remarks);

                // As in the DMR branch, both branches set visibility so a recycled card does not
                // keep the previous row's state.
                if (UserSession.INSTANCE.getUserRole2() == UserRole.RETAILER) {
                    rtDetails.setVisibility(View.GONE);
                } else {
                    ((TextView) holderView.binding.valueRtCode).setText(item.rtCode);
                    ((TextView) holderView.binding.valueRtName).setText(item.rtName);
                    rtDetails.setVisibility(View.VISIBLE);
                }

                // The tint again uses a single empty state set, so one status color applies in
                // every view state.
                statusView.setBackgroundTintList(new ColorStateList(new int[][]{new int[0]}, new int[] { ClickGuard.getStatusColor(context, status) }));
                // The two report branches bind the same listener classes; they differ only in the
                // numbers passed (8 and 1 here, 6 and 0 for DMR) and in the fields shown.
                ClickGuard.setOnClick(btnDownload, new ItemClickListener(holderView, owner, item, 8));

                if (owner.highlightRows) {
                    btnRefund.setVisibility(View.VISIBLE);
                    ClickGuard.setOnClick(btnRefund, new ReportActionListener(owner, item, index, 1));
                } else {
                    btnRefund.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch reads the adapter's mode field, not the viewType argument, so every holder
        // created by one adapter uses the same layout and holder class.
        return switch (this.viewType) {
            case 0 -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent only
                // supplies the layout parameters.
                View view = LayoutInflater.from((ParentActivity) activity).inflate(R.layout.adapter_menu_view, parent, false);
                int missingId = R.id.imgIcon;
                ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
                if (imgIcon != null) {
                    // The inflated root must be a LinearLayout or the cast throws; it is passed to
                    // the binding both as its root and as its third argument.
                    LinearLayout layout = (LinearLayout) view;
                    TextView txtMenu = (TextView) ViewBindings.findChildViewById(view, R.id.txtMenu);
                    if (txtMenu != null) {
                        MenuItemBinding binding = new MenuItemBinding(layout, imgIcon, layout, txtMenu);
                        yield new HandlerViewHolder(this, binding);
                    }
                    missingId = R.id.txtMenu;
                }
                // Reached only when a lookup returned null, because each successful path yields a
                // holder.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1 -> {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_dmrcmn_report, parent, false);
                // Each lookup first writes its ID into missingId, so a null result falls through
                // to the throw naming that view. For example, if every view up to tvStatus exists
                // but tvStatusMsg does not, the message names tvStatusMsg.
                int missingId = R.id.btnDownload;
                Button btnDownload = (Button) ViewBindings.findChildViewById(view, R.id.btnDownload);
                if (btnDownload != null) {
                    missingId = R.id.btnRefund;
                    Button btnRefund = (Button) ViewBindings.findChildViewById(view, R.id.btnRefund);
                    if (btnRefund != null) {
                        missingId = R.id.ivCopyAccount;
                        // ivCopyAccount must exist for the row to be accepted, but it is not kept
                        // in the binding.
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivCopyAccount) != null) {
                            missingId = R.id.rtDetails;
                            LinearLayout rtDetails = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rtDetails);
                            if (rtDetails != null) {
                                missingId = R.id.tvAccountNumber;
                                TextView tvAccountNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tvAccountNumber);
                                if (tvAccountNumber != null) {
                                    missingId = R.id.tvAmount;
                                    SmartTextView tvAmount = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvAmount);
                                    if (tvAmount != null) {
                                        missingId = R.id.tvBeneNo;
                                        TextView tvBeneNo = (TextView) ViewBindings.findChildViewById(view, R.id.tvBeneNo);
                                        if (tvBeneNo != null) {
                                            missingId = R.id.tvBeneficiaryName;
                                            TextView tvBeneficiaryName = (TextView) ViewBindings.findChildViewById(view, R.id.tvBeneficiaryName);
                                            if (tvBeneficiaryName != null) {
                                                missingId = R.id.tvLblAcNo;
                                                TextView tvLblAcNo = (TextView) ViewBindings.findChildViewById(view, R.id.tvLblAcNo);
                                                if (tvLblAcNo != null) {
                                                    missingId = R.id.tvRemarks;
                                                    SmartTextView tvRemarks = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvRemarks);
                                                    if (tvRemarks != null) {
                                                        missingId = R.id.tvRtCode;
                                                        TextView tvRtCode = (TextView) ViewBindings.findChildViewById(view, R.id.tvRtCode);
                                                        if (tvRtCode != null) {
                                                            missingId = R.id.tvRtName;
                                                            TextView tvRtName = (TextView) ViewBindings.findChildViewById(view, R.id.tvRtName);
                                                            if (tvRtName != null) {
                                                                missingId = R.id.tvSenderMob;
                                                                TextView tvSenderMob = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderMob);
                                                                if (tvSenderMob != null) {
                                                                    missingId = R.id.tvSenderName;
                                                                    TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderName);
                                                                    if (tvSenderName != null) {
                                                                        missingId = R.id.tvStatus;
                                                                        TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                                                        if (tvStatus != null) {
                                                                            missingId = R.id.tvStatusMsg;
                                                                            SmartTextView tvStatusMsg = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvStatusMsg);
                                                                            if (tvStatusMsg != null) {
                                                                                missingId = R.id.tvTrnDate;
                                                                                SmartTextView tvTrnDate = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvTrnDate);
                                                                                if (tvTrnDate != null) {
                                                                                    missingId = R.id.tvTrnID;
                                                                                    TextView tvTrnID = (TextView) ViewBindings.findChildViewById(view, R.id.tvTrnID);
                                                                                    if (tvTrnID != null) {
                                                                                        missingId = R.id.tvTrnNoLbl;
                                                                                        TextView tvTrnNoLbl = (TextView) ViewBindings.findChildViewById(view, R.id.tvTrnNoLbl);
                                                                                        if (tvTrnNoLbl != null) {
                                                                                            missingId = R.id.tvUTR;
                                                                                            SmartTextView tvUTR = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvUTR);
                                                                                            if (tvUTR != null) {
                                                                                                // The inflated root must be a CardView, or the cast
                                                                                                // throws ClassCastException.
                                                                                                ReportItemBinding binding = new ReportItemBinding((CardView) view, btnDownload,
                                                                                                        btnRefund, rtDetails, tvAccountNumber, tvAmount, tvBeneNo,
                                                                                                        tvBeneficiaryName, tvLblAcNo, tvRemarks, tvRtCode, tvRtName,
                                                                                                        tvSenderMob, tvSenderName, tvStatus, tvStatusMsg, tvTrnDate,
                                                                                                        tvTrnID, tvTrnNoLbl, tvUTR);
                                                                                                yield new ReportHolder(this, binding);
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
                            }
                        }
                    }
                }
                // Only a failed lookup reaches this point; the exception carries the resource name
                // of the first child that was not found.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default -> {
                // Same checks and order as the DMR layout, with one extra required child, tvFees,
                // between tvBeneficiaryName and tvLblAcNo.
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_npp_report, parent, false);
                int missingId = R.id.btnDownload;
                Button btnDownload = (Button) ViewBindings.findChildViewById(view, R.id.btnDownload);
                if (btnDownload != null) {
                    missingId = R.id.btnRefund;
                    Button btnRefund = (Button) ViewBindings.findChildViewById(view, R.id.btnRefund);
                    if (btnRefund != null) {
                        missingId = R.id.ivCopyAccount;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivCopyAccount) != null) {
                            missingId = R.id.rtDetails;
                            LinearLayout rtDetails = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rtDetails);
                            if (rtDetails != null) {
                                missingId = R.id.tvAccountNumber;
                                TextView tvAccountNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tvAccountNumber);
                                if (tvAccountNumber != null) {
                                    missingId = R.id.tvAmount;
                                    SmartTextView tvAmount = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvAmount);
                                    if (tvAmount != null) {
                                        missingId = R.id.tvBeneNo;
                                        TextView tvBeneNo = (TextView) ViewBindings.findChildViewById(view, R.id.tvBeneNo);
                                        if (tvBeneNo != null) {
                                            missingId = R.id.tvBeneficiaryName;
                                            TextView tvBeneficiaryName = (TextView) ViewBindings.findChildViewById(view, R.id.tvBeneficiaryName);
                                            if (tvBeneficiaryName != null) {
                                                missingId = R.id.tvFees;
                                                SmartTextView tvFees = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvFees);
                                                if (tvFees != null) {
                                                    missingId = R.id.tvLblAcNo;
                                                    TextView tvLblAcNo = (TextView) ViewBindings.findChildViewById(view, R.id.tvLblAcNo);
                                                    if (tvLblAcNo != null) {
                                                        missingId = R.id.tvRemarks;
                                                        SmartTextView tvRemarks = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvRemarks);
                                                        if (tvRemarks != null) {
                                                            missingId = R.id.tvRtCode;
                                                            TextView tvRtCode = (TextView) ViewBindings.findChildViewById(view, R.id.tvRtCode);
                                                            if (tvRtCode != null) {
                                                                missingId = R.id.tvRtName;
                                                                TextView tvRtName = (TextView) ViewBindings.findChildViewById(view, R.id.tvRtName);
                                                                if (tvRtName != null) {
                                                                    missingId = R.id.tvSenderMob;
                                                                    TextView tvSenderMob = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderMob);
                                                                    if (tvSenderMob != null) {
                                                                        missingId = R.id.tvSenderName;
                                                                        TextView tvSenderName = (TextView) ViewBindings.findChildViewById(view, R.id.tvSenderName);
                                                                        if (tvSenderName != null) {
                                                                            missingId = R.id.tvStatus;
                                                                            TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                                                            if (tvStatus != null) {
                                                                                missingId = R.id.tvStatusMsg;
                                                                                SmartTextView tvStatusMsg = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvStatusMsg);
                                                                                if (tvStatusMsg != null) {
                                                                                    missingId = R.id.tvTrnDate;
                                                                                    SmartTextView tvTrnDate = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvTrnDate);
                                                                                    if (tvTrnDate != null) {
                                                                                        missingId = R.id.tvTrnID;
                                                                                        TextView tvTrnID = (TextView) ViewBindings.findChildViewById(view, R.id.tvTrnID);
                                                                                        if (tvTrnID != null) {
                                                                                            missingId = R.id.tvTrnNoLbl;
                                                                                            TextView tvTrnNoLbl = (TextView) ViewBindings.findChildViewById(view, R.id.tvTrnNoLbl);
                                                                                            if (tvTrnNoLbl != null) {
                                                                                                missingId = R.id.tvUTR;
                                                                                                SmartTextView tvUTR = (SmartTextView) ViewBindings.findChildViewById(view, R.id.tvUTR);
                                                                                                if (tvUTR != null) {
                                                                                                    // Compared with the DMR binding, the argument list
                                                                                                    // adds tvFees after tvBeneficiaryName; the other
                                                                                                    // arguments keep the same order.
                                                                                                    FilterReportBinding binding = new FilterReportBinding((CardView) view, btnDownload,
                                                                                                            btnRefund, rtDetails, tvAccountNumber, tvAmount, tvBeneNo,
                                                                                                            tvBeneficiaryName, tvFees, tvLblAcNo, tvRemarks, tvRtCode,
                                                                                                            tvRtName, tvSenderMob, tvSenderName, tvStatus, tvStatusMsg,
                                                                                                            tvTrnDate, tvTrnID, tvTrnNoLbl, tvUTR);
                                                                                                    yield new NppReportHolder(this, binding);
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
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        };
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Only menu mode posts delayed tasks, so only it has anything to cancel; report holders
        // need no cleanup here.
        switch (this.viewType) {
            case 0 -> {
                HandlerViewHolder holderView = (HandlerViewHolder) holder;
                ScheduledTask task = holderView.task;
                if (task != null) {
                    // Removing the callback keeps a pending icon update from running on a holder
                    // that is about to show a different item.
                    holderView.mainHandler.removeCallbacks(task);
                }
            }
            default -> { }
        }
    }

    /**
     * Selects NPP report mode; it is chosen when the listener's static type is ReportCallback.
     */
    public ReportAdapter2(androidx.appcompat.app.AppCompatActivity activity, ArrayList reportList, boolean highlightRows, ReportCallback listener) {
        this.viewType = 2;
        this.activity = activity;
        this.reportList = reportList;
        this.highlightRows = highlightRows;
        this.listener = listener;
    }

    /**
     * Selects menu mode; openWeb is stored as highlightRows, which in this mode only makes row
     * containers transparent.
     */
    public ReportAdapter2(ParentActivity activity, ArrayList reportList, boolean openWeb, kotlin.jvm.functions.Function1 itemClickListener) {
        this.viewType = 0;
        this.activity = activity;
        this.reportList = reportList;
        this.highlightRows = openWeb;
        this.listener = itemClickListener;
    }

    /** Redraws every row after reportList was replaced. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
