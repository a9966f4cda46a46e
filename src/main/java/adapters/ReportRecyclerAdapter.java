/*
 * Binds a list of TransactionItem rows into np_service_row views. Each row shows the item's name
 * and, when the item has an image address, an icon loaded by Glide. Each bind attaches a new click
 * listener that carries the adapter and that row's item, so a tap acts on the item shown at bind
 * time.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvoria.R;

import java.util.List;

import app.clicks.DispatchClickListener;
import app.models.TransactionItem;

/**
 * The NP module's service list (billers of a utility category, or the operators of a report
 * filter). A tap goes to DispatchClickListener 12, which reports the service on the "Report"
 * page and opens the bill details screen on the others.
 */
public final class ReportRecyclerAdapter extends RecyclerView.Adapter<ReportRecyclerAdapter.ServiceHolder> {
    public final Context context;
    /**
     * Each element must be a TransactionItem, since onBindViewHolder casts it. The constructor
     * keeps the caller's list by reference, so changes to it show only after a notify call.
     */
    public final List items;
    public final String pageName;

    public ReportRecyclerAdapter(Context context, List items, String pageName) {
        this.context = context;
        this.items = items;
        this.pageName = pageName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.np_service_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        TransactionItem item = (TransactionItem) items.get(position);
        holder.nameText.setText(item.name);
        if (item.image != null && !item.image.isEmpty()) {
            Glide.with(context).load(item.image).into(holder.iconImage);
        } else {
            Glide.with(context).clear(holder.iconImage);
            holder.iconImage.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new DispatchClickListener(12, this, item));
    }

    public static final class ServiceHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView iconImage;

        public ServiceHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.np_service_name);
            iconImage = itemView.findViewById(R.id.np_service_icon);
        }
    }
}
