/*
 * Holds the titled list dialog's views. Each view is looked up once by id under the inflated root,
 * and callers can get an instance only through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.R;

/** View binding over res/layout/dialog_list.xml: a titled list dialog (notifications, self banks). */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final ImageView closeImage;
    public final RecyclerView recyclerView;

    private DialogBinding(LinearLayout root) {
        this.root = root;
        // rootLayout is the root view itself, not a child, so both fields point at the same
        // LinearLayout.
        this.rootLayout = root;
        this.titleText = root.findViewById(R.id.tvDialogTitle);
        this.closeImage = root.findViewById(R.id.ivDialogClose);
        this.recyclerView = root.findViewById(R.id.rvDialogList);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes from the XML are not applied. The
        // cast throws if the layout's root element is not a LinearLayout.
        return new DialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
