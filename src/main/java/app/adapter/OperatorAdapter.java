/*
 * Shows OperatorItem rows in a RecyclerView, each with its service name and an icon loaded through
 * ImageLoader for the adapter's category. onCreateViewHolder inflates the operator row, checks
 * that the icon and text children exist, and wraps them in a SessionStore held by an
 * OperatorViewHolder. onBindViewHolder then fills that holder and installs a click handler built
 * around the bound item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.ActionClickListener;
import app.core.ActionHandler;
import app.images.ImageLoader;
import app.models.OperatorItem;
import app.store.SessionStore;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.util.ArrayList;
import java.util.Objects;

public final class OperatorAdapter extends Adapter {

    public final ParentActivity activity;
    public final String category;
    /**
     * Not final, so the list can be swapped; getItemCount and onBindViewHolder read whichever list
     * is current, and every element must be an OperatorItem or the cast during binding fails.
     */
    public ArrayList operators;
    public final kotlin.jvm.functions.Function1 onOperatorSelected;
    public final kotlin.jvm.functions.Function2 onLogoClick;
    /** onOperatorSelected, under the name the operator row clicks use. */
    public final kotlin.jvm.functions.Function1 itemClickListener;

    public OperatorAdapter(ParentActivity activity, String category, ArrayList operatorList, kotlin.jvm.functions.Function1 onOperatorSelected, kotlin.jvm.functions.Function2 onLogoClick) {
        this.activity = activity;
        this.category = category;
        this.operators = operatorList;
        this.onOperatorSelected = onOperatorSelected;
        this.itemClickListener = onOperatorSelected;
        this.onLogoClick = onLogoClick;
    }

    @Override
    public final int getItemCount() {
        return operators.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        OperatorViewHolder holderView = (OperatorViewHolder) holder;
        OperatorItem item = (OperatorItem) operators.get(position);

        SessionStore binding = holderView.binding;
        ((TextView) binding.title).setText(item.serviceName);

        // Both values are checked before the image load, so a null image or service ID throws
        // NullPointerException after the title is set but before the click handler is attached.
        Objects.requireNonNull(item.oprImage);
        Objects.requireNonNull(item.serviceID);

        ImageLoader.load(activity, category, item.oprImage, item.serviceID, (ImageView) binding.icon, new ActionHandler(8, this, holderView));

        View itemView = holderView.itemView;
        // The listener is replaced on every bind, so a recycled row always reports the item now
        // bound to it.
        itemView.setOnClickListener(new ActionClickListener(1, new ActionHandler(9, this, item)));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_operator_view, parent, false);
        // missingId moves to the text view only after the icon is found, so the exception names
        // the first required child that is absent.
        int missingId = R.id.imgIcon;
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
        if (imgIcon != null) {
            LinearLayout layout = (LinearLayout) view;
            TextView txtMenu = (TextView) ViewBindings.findChildViewById(view, R.id.txtMenu);
            if (txtMenu != null) {
                SessionStore binding = new SessionStore(layout, imgIcon, txtMenu, 2);
                return new OperatorViewHolder(binding);
            }
            missingId = R.id.txtMenu;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
