/*
 * Shows each permission from PermissionRegistry.all as a text row with its state, and closes once
 * every one is granted. showItems rebuilds the rows after the view is created, on each resume and
 * after every permission result, first marking as granted any permission the system already
 * reports granted. A tap on an ungranted row goes to MultiActionHandler kind 7. The launcher's
 * result is applied to pendingItem, which is then cleared; when pendingItem is null, the result
 * only refreshes the rows.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.norvoria.R;

import java.util.List;

import app.core.MultiActionHandler;
import app.core.types.PermissionState;
import permissions.PermissionDenial;
import permissions.PermissionRegistry;

/**
 * Lists runtime permissions with their state. Tapping a row asks for that permission, or opens the
 * app settings when it was denied for good (MultiActionHandler kind 7); the dialog closes once all
 * are granted.
 */
public final class PermissionFragment extends DialogFragment {
    public List items = PermissionRegistry.all;
    public PermissionDenial pendingItem;
    /**
     * Registered in a field initializer so it exists before the fragment is created, which the
     * Activity Result API requires; the boolean result goes to onPermissionResult.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            granted -> onPermissionResult((Boolean) granted));
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permissions, container, false);
        this.list = view.findViewById(R.id.llPermissions);
        view.findViewById(R.id.btnPermissionClose).setOnClickListener(v -> dismiss());
        showItems();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showItems();
    }

    private void showItems() {
        // Null until onCreateView has inflated the layout, so an earlier call does nothing.
        if (this.list == null) {
            return;
        }
        this.list.removeAllViews();
        boolean allGranted = true;
        for (Object o : this.items) {
            PermissionDenial item = (PermissionDenial) o;
            // 0 is PackageManager.PERMISSION_GRANTED, so a grant made outside this dialog, for
            // example in Settings, is picked up on the next resume.
            if (ContextCompat.checkSelfPermission(requireContext(), item.permission) == 0) {
                item.state = PermissionState.GRANTED;
            }
            allGranted &= item.state == PermissionState.GRANTED;
            TextView row = new TextView(requireContext());
            row.setPadding(0, 16, 0, 16);
            String status = item.state == PermissionState.GRANTED ? "Allowed"
                    : item.state == PermissionState.PERMANENTLY_DENIED ? "Denied, allow it in Settings" : "Tap to allow";
            row.setText(item.title + " : " + status + "\n" + item.description);
            if (item.state != PermissionState.GRANTED) {
                row.setOnClickListener(v -> new MultiActionHandler(7, this).invoke(item));
            }
            this.list.addView(row);
        }
        // isResumed is false during onCreateView, so a dialog opened with everything already
        // granted closes on its first onResume.
        if (allGranted && isResumed()) {
            dismiss();
        }
    }

    private void onPermissionResult(boolean granted) {
        PermissionDenial item = this.pendingItem;
        if (item != null) {
            if (granted) {
                item.state = PermissionState.GRANTED;
            } else if (!shouldShowRequestPermissionRationale(item.permission)) {
                item.state = PermissionState.PERMANENTLY_DENIED;
            } else {
                item.state = PermissionState.DENIED;
            }
            this.pendingItem = null;
        }
        showItems();
    }
}
