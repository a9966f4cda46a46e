/*
 * Shows a bottom-sheet list of operators. It inflates the dialog layout and binds the given
 * adapter to a vertical RecyclerView, or shows a "none" view instead when the list is empty. It
 * then hooks a text watcher to the search field and a listener to the close button, and shows the
 * dialog. A single static field holds the dialog for every caller, so a call is ignored while an
 * earlier dialog is still showing. Three more entry points forward to show unchanged.
 */
package app.transport;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OperatorAdapter;
import app.callbacks.MultiTextWatcher;
import app.dialogs.DismissClickListener;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartInputField;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the operator selection dialog.
 */
public abstract class SmartDialogs {

    /**
     * Replaced on each show that gets past the busy check. A dismissed dialog stays here until
     * then, and because its isShowing() returns false, the next call builds a new one.
     */
    public static com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public static void show(ParentActivity activity, ArrayList lisOperator, OperatorAdapter operatorAdapter, boolean cancelable) {
        Intrinsics.checkNotNullParameter(lisOperator, "lisOperator");

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_oprator_list, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");


        RecyclerView ry_item = view.findViewById(R.id.rv_operator);
        Intrinsics.checkNotNull(ry_item);
        TextView tv_none = view.findViewById(R.id.none);
        Intrinsics.checkNotNull(tv_none);
        SmartInputField etSearch = view.findViewById(R.id.dialog_et_operator);
        Intrinsics.checkNotNullExpressionValue(etSearch, "findViewById(...)");
        ImageView ivClose = view.findViewById(R.id.ivClose);
        Intrinsics.checkNotNullExpressionValue(ivClose, "findViewById(...)");

        // While an earlier dialog is showing, the call returns here, so that dialog keeps its own
        // list, adapter and cancelable setting.
        if (dialog != null && dialog.isShowing()) return;

        dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        dialog.setContentView(view);
        Intrinsics.checkNotNull(dialog);
        // One flag controls both back-press cancellation and cancellation by a touch outside the
        // sheet.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        androidx.appcompat.app.AppCompatDialog baseDialog = dialog;
        Intrinsics.checkNotNull(baseDialog);
        // design_bottom_sheet is the Material container that hosts the content. Clearing its
        // background leaves only the inflated layout's own background visible.
        FrameLayout frameLayout = (FrameLayout) baseDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }

        // Visibility is chosen once, from the list size at opening time.
        if (lisOperator.isEmpty()) {
            tv_none.setVisibility(View.VISIBLE);
            ry_item.setVisibility(View.GONE);
        } else {
            tv_none.setVisibility(View.GONE);
            ry_item.setVisibility(View.VISIBLE);
        }

        ry_item.setHasFixedSize(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        ry_item.setLayoutManager(layoutManager);
        ry_item.setAdapter(operatorAdapter);

        // The watcher gets the same list and adapter the RecyclerView uses, along with the
        // constant 5.
        etSearch.addTextWatcher(new MultiTextWatcher(5, lisOperator, operatorAdapter));
        ivClose.setOnClickListener(new DismissClickListener());

        Dialog dialog1 = dialog;
        Intrinsics.checkNotNull(dialog1);
        // The dialog is shown only after its content, cancel flags, views and listeners are all
        // set.
        dialog1.show();
    }

    /** The names the recharge and bill screens call show by. */
    public static void showSelectionDialog(ParentActivity activity, ArrayList lisOperator, OperatorAdapter operatorAdapter, boolean cancelable) {
        show(activity, lisOperator, operatorAdapter, cancelable);
    }

    /**
     * Forwards unchanged to show, and so shares its static dialog and busy check.
     */
    public static void dialog(ParentActivity activity, ArrayList lisOperator, OperatorAdapter operatorAdapter, boolean cancelable) {
        show(activity, lisOperator, operatorAdapter, cancelable);
    }

    /**
     * Also forwards to show; a dialog opened through any of the four entry points blocks the
     * others while it is showing.
     */
    public static void showList(ParentActivity activity, ArrayList lisOperator, OperatorAdapter operatorAdapter, boolean cancelable) {
        show(activity, lisOperator, operatorAdapter, cancelable);
    }
}
