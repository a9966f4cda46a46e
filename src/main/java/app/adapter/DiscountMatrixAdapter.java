/*
 * Shows one row per DiscountModel, with its name and a formatted discount value, and hands a
 * tapped row's entry to an ActionHandler wrapped in an ActionClickListener. The constructor keeps
 * the caller's list as the live data and also takes a separate shallow copy in reportsCopy.
 * getItemCount and onBindViewHolder read only the live list. onCreateViewHolder inflates the row
 * layout and checks that both text views exist before it builds the holder that binding later
 * reads.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.DiscountResponseHandler;
import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.models.DiscountModel;
import app.store.SessionStore;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;

import java.util.ArrayList;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class DiscountMatrixAdapter extends Adapter {
   public final androidx.appcompat.app.AppCompatActivity context;
   /**
    * This is the caller's own list object, so the row count and bound entries follow whatever the
    * caller puts in it.
    */
   public final ArrayList reports;
   /**
    * Filled once in the constructor with the same elements as reportList; later adds or removes on
    * either list do not reach the other.
    */
   public final ArrayList reportsCopy;
   public final DiscountResponseHandler listener;

   public DiscountMatrixAdapter(androidx.appcompat.app.AppCompatActivity context, ArrayList reportList, DiscountResponseHandler listener) {
     super();
     // Throws before any field is assigned if reportList is null.
     kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportList, "reportList");
      this.context = context;
      this.reports = reportList;
      this.listener = listener;
      ArrayList target = new ArrayList();
      target.addAll(reportList);
      this.reportsCopy = target;
   }

   @Override
   public int getItemCount() {
      return this.reports.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder viewHolder, int position) {
      ItemHolder holder = (ItemHolder) viewHolder;
    // The entry is looked up by the holder's adapter position rather than by the position
    // argument.
    int adapterPosition = holder.getAdapterPosition();
    Object obj = this.reports.get(adapterPosition);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
    DiscountModel matrix = (DiscountModel)obj;
    // The adapter that created the holder; its context supplies the rupee string and it is passed
    // to the click action.
    DiscountMatrixAdapter adapter = holder.adapter;
    SessionStore holderBinding = holder.binding;
    TextView tvSerName = (TextView) holderBinding.tvSerName;
    TextView tvDiscount = (TextView) holderBinding.tvDiscount;
    tvSerName.setText(matrix.name);
    String discount = matrix.displayName;
    String text = matrix.details;
    // details must be non-null, since equals is called on it. "%" is matched exactly: displayName
    // "10" becomes "10%". Otherwise case is ignored, so "Rs" becomes the rupee string followed by
    // "10", and any other unit shows just "10".
    if (!text.equals("%")) {
      text = text.toLowerCase(Locale.ROOT);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "toLowerCase(...)");
      if (text.equals("rs")) {
         StringBuilder builder = new StringBuilder();
         builder.append(adapter.context.getString(R.string.app_rupees));
         builder.append(discount);
         text = builder.toString();
      } else {
         text = discount;
      }
   } else {
      text = discount.concat(text);
   }
      tvDiscount.setText(text);
    LinearLayout root = (LinearLayout) holderBinding.root;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    // A new action is built on every bind, so a recycled row's click always carries the entry it
    // now shows.
    ActionHandler clickAction = new ActionHandler(6, adapter, matrix);
    root.setOnClickListener(new ActionClickListener(1, clickAction));
   }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_discount_matrix, parent, false);
        LinearLayout rootLayout = (LinearLayout) view;
        int id = R.id.tvDiscount;
        TextView tvDiscount = (TextView) ViewBindings.findChildViewById(view, id);
        // id is updated before each lookup, so the exception names the first required view that is
        // missing.
        if (tvDiscount != null) {
            id = R.id.tvSerName;
            TextView tvSerName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSerName != null) {
                SessionStore binding = new SessionStore(rootLayout, tvDiscount, tvSerName, 1);
                return new ItemHolder(this, binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
