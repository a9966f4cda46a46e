/*
 * Shows a bottom sheet that lists the discount slabs passed in the fragment arguments under
 * "arg_slabs", and shows an empty-state text instead when that list is empty or absent.
 * onCreateView inflates the layout, finds the close button, the list and the empty text, and
 * stores them in _binding. onViewCreated then connects the list to slabAdapter and sets which view
 * is visible. onDestroyView clears the adapter and the binding, so binding() fails once the view
 * is gone. onCreateDialog records the AppDialog it builds so onStart can expand it, and
 * setArguments and onCreate keep the arguments copy equal to getArguments().
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DiscountSlabAdapter;
import app.adapter.SlabDiffCallback;
import app.binding.SessionStore;
import app.widgets.AppDialog;
import app.base.BaseBottomSheetFragment;
import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.ListAdapter;

public final class DiscountSlabsSheet extends BaseBottomSheetFragment {

    /**
     * Holds the inflated views from onCreateView until onDestroyView, and is null outside that
     * window; first is the close button, second the list and third the empty text.
     */
    public SessionStore _binding;

    /**
     * The same adapter serves every view this fragment creates, and SlabDiffCallback decides which
     * rows changed when a new list is submitted.
     */
    public final DiscountSlabAdapter slabAdapter = new DiscountSlabAdapter(SlabDiffCallback.INSTANCE);

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private SessionStore binding() {
        return Objects.requireNonNull(_binding);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.bottomsheet_discount_slabs, group, false);
        // Tracks which required child is being looked up, for the error message
        int missingId = R.id.btnClose;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
        // Each lookup that succeeds moves missingId on to the next child, so a failure names the
        // first view not found; for example, with rvSlabs absent the message names rvSlabs and
        // tvEmpty is never looked up.
        if (closeButton != null) {
            missingId = R.id.rvSlabs;
            RecyclerView slabList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvSlabs);
            if (slabList != null) {
                missingId = R.id.tvEmpty;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmpty);
                if (emptyText != null) {
                    // The cast requires the layout's top element to be a LinearLayout.
                    LinearLayout root = (LinearLayout) view;
                    _binding = new SessionStore(root, closeButton, slabList, emptyText);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        ((RecyclerView) binding().second).setAdapter(null);
        _binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        AppDialog sheetDialog;
        // Any other dialog type, or none, leaves the sheet's behavior untouched.
        if (dialog instanceof AppDialog) {
            sheetDialog = (AppDialog) dialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            // behavior is only filled in by ensureBehavior, so it is fetched on the first start
            // and reused after that.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }
            BottomSheetBehavior behavior = sheetDialog.behavior;
            if (behavior != null) {
                // Open the sheet fully expanded
                behavior.setState(3);
                // With collapsing skipped, dragging the sheet down from expanded goes straight to
                // hidden.
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Bundle arguments = this.arguments;
        // A sheet shown without setArguments fails here rather than opening empty.
        if (arguments == null) {
            String message = "Fragment " + this + " does not have any arguments.";
            throw new IllegalStateException(message);
        }
        // A missing key yields null, which becomes an empty list so the empty text is shown.
        List list = arguments.getParcelableArrayList("arg_slabs");
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        RecyclerView slabList = (RecyclerView) binding().second;
        slabList.setLayoutManager(new LinearLayoutManager(requireContext()));
        ListAdapter adapter = this.slabAdapter;
        slabList.setAdapter(adapter);
        slabList.setHasFixedSize(true);
        // Visibility below is decided from list itself rather than the adapter's item count, so it
        // is correct at once, before the adapter has applied the submitted list.
        adapter.submitList(list);
        ((TextView) binding().third).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) binding().second).setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
        ((ImageButton) binding().first).setOnClickListener(v -> dismiss());
    }

    /** The sheet's dialog as onStart reads it: the one onCreateDialog built. */
    public Dialog dialog;

    /** The sheet's arguments as onViewCreated reads them, kept equal to getArguments(). */
    public Bundle arguments;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Keeps the copy equal to the framework's bundle whenever arguments are replaced.
        arguments = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the framework's bundle so the copy matches getArguments() once the fragment is
        // created.
        arguments = getArguments();
    }

    /**
     * The BottomSheetDialog BottomSheetDialogFragment builds (context and theme), as the AppDialog
     * onStart expands.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the fragment's own dialog theme, so the sheet is styled as a normal
        // BottomSheetDialogFragment would style it.
        dialog = new AppDialog(getContext(), getTheme());
        q0_3 = dialog;
        return dialog;
    }

    /** The sheet's BottomSheetDialog, with its behavior under the names onStart uses. */
    static final class AppDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
        BottomSheetBehavior behavior;

        AppDialog(android.content.Context context, int theme) {
            super(context, theme);
        }

        /** Builds the sheet's container and behavior when not built yet, as the dialog does on first use. */
        void ensureBehavior() {
            behavior = getBehavior();
        }
    }
}
