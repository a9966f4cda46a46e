/*
 * Turns one list into rows whose look and tap action depend on type, which is fixed at
 * construction. Most types use adapter_multi_row and fill it through RowHolder.show, while GRID
 * uses adapter_menu_view and sets its text and icon directly. A tap goes through an
 * ActionClickListener wrapping a numbered ActionHandler, a numbered DispatchClickListener, or, for
 * searched beneficiaries, the Function1 held in extra. filter rebuilds items from allItems and
 * redraws the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import app.clicks.ActionClickListener;
import app.clicks.DispatchClickListener;
import app.core.ActionHandler;
import app.models.TransactionItem;
import app.models.DmrBeneItem;
import app.models.MemberInfo;
import app.models.MenuItem2;
import app.models.SelfBankItem;
import app.models.TopupItem;

import com.norvoria.R;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;
import com.nornenix.MainActivity;
import com.nornenix.NPHomePage;

import kotlin.jvm.functions.Function1;

import md.AepsTransaction;

import model.GridItem;


/**
 * List adapter shared by several screens; type picks the rows: top-up requests, money-transfer
 * beneficiaries (common and NPP), report menu, self banks, members, NP home tiles, searched
 * beneficiary accounts, utility categories and AEPS / mATM transactions. items holds the rows
 * shown; extra holds the row action (or, for members, the full list; for NP lists, the page name
 * or the host screen).
 */
public final class MultiViewAdapter2 extends RecyclerView.Adapter<MultiViewAdapter2.RowHolder> {
    /**
     * These codes choose the binding in onBindViewHolder. Any value without its own case, AEPS
     * included, is bound as an AEPS transaction.
     */
    public static final int TOPUP = 0;
    public static final int DMR_BENE = 1;
    public static final int MENU = 2;
    public static final int SELF_BANK = 3;
    public static final int NPP_BENE = 4;
    public static final int MEMBER = 5;
    public static final int GRID = 6;
    public static final int SEARCH_BENE = 7;
    public static final int CATEGORY = 8;
    public static final int AEPS = 9;
    public static final int VOUCHER = 10;

    public final Context context;
    /**
     * Not final because filter swaps in a new list. Every element must match type, since each
     * binding case casts it.
     */
    public ArrayList items;
    public final Object extra;
    public final int type;
    // Every row handed in, from which filter() picks the rows shown.
    private final ArrayList allItems;

    /**
     * allItems is a snapshot, so filter never sees rows added to the caller's list later. items
     * stays the caller's list until filter replaces it.
     */
    public MultiViewAdapter2(Context context, ArrayList items, Object listener, int type) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList(items);
        this.extra = listener;
        this.type = type;
    }

    /** Top-up requests, or the beneficiaries of the common or NPP money-transfer screen. */
    public MultiViewAdapter2(Context context, ArrayList items, Object listener) {
        // A DMRCMNBeneListActivity gives DMR_BENE, an NPPBeneListActivity gives NPP_BENE, and any
        // other context gives TOPUP. A third argument whose static type is String picks the
        // page-name constructor instead, because Java chooses the more specific overload.
        this(context, items, listener,
                context instanceof DMRCMNBeneListActivity ? DMR_BENE : context instanceof NPPBeneListActivity ? NPP_BENE : TOPUP);
    }

    /** Members (filtered by the search field; extra keeps them all), or the NP home tiles (NP screens). */
    public MultiViewAdapter2(Context context, ArrayList items) {
        this.context = context;
        // On MainActivity the rows shown are the caller's list and extra is the activity.
        // Elsewhere the rows shown are a copy, while extra keeps the caller's original list.
        this.items = context instanceof MainActivity ? items : new ArrayList(items);
        this.allItems = new ArrayList(items);
        this.extra = context instanceof MainActivity ? context : items;
        this.type = context instanceof MainActivity ? GRID : MEMBER;
    }

    /** Utility categories of an NP page; extra is the page name. */
    public MultiViewAdapter2(Context context, ArrayList items, String pageName) {
        this(context, items, pageName, CATEGORY);
    }

    /** AEPS ("aeps") or mATM ("matm") transactions; extra is the mode. */
    public MultiViewAdapter2(ArrayList items, Context context, String mode) {
        this(context, items, mode, AEPS);
    }

    /** Reply of the agent 2FA status asked from an NP home tile: opens the service or the 2FA. */
    public static void handleResponse(MultiViewAdapter2 adapter, JSONObject response, String pageName) {
        // The adapter's context must be an NPHomePage, or the cast throws ClassCastException.
        NPHomePage.handleHomeStatus((NPHomePage) adapter.context, response, pageName);
    }

    /** Shows the utility categories whose name contains the text (all of them for empty text). */
    public final void filter(String text) {
        // Trimmed and lower-cased once, so " EL " becomes "el". With rows "Electricity" and "Gas",
        // only "Electricity" is kept.
        String query = text.trim().toLowerCase(Locale.ROOT);
        ArrayList shown = new ArrayList();
        for (Object item : this.allItems) {
            String name = ((TransactionItem) item).name;
            // Every element must be a TransactionItem, or the cast throws. With a non-empty query,
            // a row with a null name never matches.
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                shown.add(item);
            }
        }
        // A new list is assigned rather than the old one being edited, so filtering never changes
        // the list passed in.
        this.items = shown;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GRID rows need adapter_menu_view because their binding looks up txtMenu and imgIcon
        // directly.
        int layout = this.type == GRID ? R.layout.adapter_menu_view : R.layout.adapter_multi_row;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Every case except MEMBER sets a new click listener on each bind, replacing the one left
        // by the row's previous use.
        Object item = this.items.get(position);
        View row = holder.itemView;
        switch (this.type) {
            case TOPUP: {
                TopupItem topup = (TopupItem) item;
                holder.show(topup.firmName + " (" + topup.memberCode + ")", "Order : " + topup.orderId + "   " + topup.orderDate,
                        "Amount : " + topup.orderAmount + "   " + topup.bankName + " " + topup.paymentMode);
                row.setOnClickListener(new ActionClickListener(1, new ActionHandler(12, this, topup)));
                break;
            }
            case DMR_BENE: {
                DmrBeneItem bene = (DmrBeneItem) item;
                holder.show(bene.accountName, bene.bankName + "   " + bene.ifsc, "A/c : " + bene.accountNo);
                row.setOnClickListener(new ActionClickListener(1, new ActionHandler(20, this, bene)));
                break;
            }
            case NPP_BENE: {
                DmrBeneItem bene = (DmrBeneItem) item;
                holder.show(bene.accountName, bene.bankName + "   " + bene.ifsc, "A/c : " + bene.accountNo);
                row.setOnClickListener(new ActionClickListener(1, new ActionHandler(29, this, bene)));
                break;
            }
            case MENU: {
                MenuItem2 menu = (MenuItem2) item;
                holder.show(menu.title, menu.description, "");
                // Only the first entry of the icon array is shown, so the array must hold at least
                // one. The icon is made visible here and by no other case.
                holder.icon.setImageResource(menu.icons[0]);
                holder.icon.setVisibility(View.VISIBLE);
                row.setOnClickListener(new ActionClickListener(1, new ActionHandler(10, menu, this)));
                break;
            }
            case SELF_BANK: {
                SelfBankItem bank = (SelfBankItem) item;
                holder.show(bank.accntName, bank.bankName + "   " + bank.ifsc, "A/c : " + bank.accnt);
                // Unlike the other cases, this handler gets extra, the listener given at
                // construction, instead of the adapter.
                row.setOnClickListener(new ActionClickListener(1, new ActionHandler(11, this.extra, bank)));
                break;
            }
            case MEMBER: {
                // Member rows are for display only and get no click listener.
                MemberInfo member = (MemberInfo) item;
                holder.show(member.memberName + " (" + member.memberCode + ")", member.firmName + "   " + member.mobileNo,
                        "Balance : " + member.balance);
                break;
            }
            case GRID: {
                GridItem tile = (GridItem) item;
                ((TextView) row.findViewById(R.id.txtMenu)).setText(tile.title);
                ((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(tile.iconRes);
                row.setOnClickListener(new DispatchClickListener(11, tile, this));
                break;
            }
            case SEARCH_BENE: {
                DmrBeneItem bene = (DmrBeneItem) item;
                holder.show(bene.accountName, bene.bankName + "   " + bene.ifsc, "A/c : " + bene.accountNo);
                // extra must be a Function1 here. It receives the tapped beneficiary, and its
                // return value is ignored.
                row.setOnClickListener(v -> ((Function1) this.extra).invoke(bene));
                break;
            }
            case CATEGORY: {
                TransactionItem category = (TransactionItem) item;
                // Both detail lines are empty, so show hides them and only the name remains.
                holder.show(category.name, "", "");
                row.setOnClickListener(new DispatchClickListener(13, this, category));
                break;
            }
            case VOUCHER: {
                models.ComplaintItem voucher = (models.ComplaintItem) item;
                holder.show(voucher.firmName + " (" + voucher.memberCode + ")", "Voucher : " + voucher.voucherNo + "   " + voucher.date,
                        "Amount : " + voucher.amount + "   " + voucher.walletName + "   " + voucher.remarks);
                row.setOnClickListener(new ActionClickListener(1, new ActionHandler(13, this, voucher)));
                break;
            }
            default: {
                // Reached for AEPS and for any type without its own case, so items must then be
                // AepsTransaction objects.
                AepsTransaction txn = (AepsTransaction) item;
                holder.show(txn.transactionType + "   " + txn.amount, txn.transactionId + "   " + txn.transactionDate,
                        txn.bankName + "   " + txn.status);
                row.setOnClickListener(new DispatchClickListener(10, txn, this));
                break;
            }
        }
    }

    /** One row: title, two detail lines and an optional icon. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;
        public final TextView extra;
        public final ImageView icon;

        public RowHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tvRowTitle);
            this.detail = view.findViewById(R.id.tvRowDetail);
            this.extra = view.findViewById(R.id.tvRowExtra);
            this.icon = view.findViewById(R.id.ivRowIcon);
        }

        /**
         * second and third must not be null, since isEmpty is called on them. An empty string sets
         * that line to GONE, so the row shrinks instead of leaving a blank gap.
         */
        void show(String first, String second, String third) {
            this.title.setText(first);
            this.detail.setText(second);
            this.detail.setVisibility(second.isEmpty() ? View.GONE : View.VISIBLE);
            this.extra.setText(third);
            this.extra.setVisibility(third.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
