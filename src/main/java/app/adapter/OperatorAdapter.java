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
import app.items.OperatorItem;
import app.store.SessionStore;

import app.transport.l1_2;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;

import u1.h1_2;
import u1.k0_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists operators of one category. The category is passed to the image loader with each logo.
 */
public final class OperatorAdapter extends k0_2 {

    public final ParentActivity activity;
    public final String category;
    public ArrayList operators;
    public final me.l_2 onOperatorSelected;
    public final me.p_2 onLogoClick;

    public OperatorAdapter(ParentActivity activity, String category, ArrayList operatorList, me.l_2 onOperatorSelected, me.p_2 onLogoClick) {
        this.activity = activity;
        this.category = category;
        this.operators = operatorList;
        this.onOperatorSelected = onOperatorSelected;
        this.onLogoClick = onLogoClick;
    }

    @Override
    public final int a() {
        return operators.size();
    }

    @Override
    public final void d(h1_2 holder, int position) {
        OperatorViewHolder holderView = (OperatorViewHolder) holder;
        OperatorItem item = (OperatorItem) operators.get(position);

        SessionStore binding = holderView.binding;
        ((TextView) binding.title).setText(item.name);

        // Fails with a NullPointerException before loading if either the logo URL or the key is
        // absent.
        Objects.requireNonNull(item.logoUrl);
        Objects.requireNonNull(item.logoKey);

        // The completion callback gets the holder, so it acts on whichever row this holder is
        // showing.
        ImageLoader.load(activity, category, item.logoUrl, item.logoKey, (ImageView) binding.icon, new ActionHandler(8, this, holderView));

        View itemView = holderView.a;
        itemView.setOnClickListener(new ActionClickListener(1, new ActionHandler(9, this, item)));
    }

    @Override
    public final h1_2 e(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_operator_view, parent, false);
        int missingId = R.id.imgIcon;
        ImageView imgIcon = (ImageView) l1_2.a(view, R.id.imgIcon);
        if (imgIcon != null) {
            LinearLayout layout = (LinearLayout) view;
            TextView txtMenu = (TextView) l1_2.a(view, R.id.txtMenu);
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
