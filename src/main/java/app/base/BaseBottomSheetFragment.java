package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base of the app's sheets: a sheet builds its view in onCreateView(inflater,
 * container) (or createView, or B) and wires it in onViewCreated(view) (or onViewReady, or L).
 * Sheets written against the library's short names (PlansBottomSheet) also find onStart as J,
 * onDestroyView as D and the sheet's dialog as q0_3 (from onCreateDialog until the view is destroyed).
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return B(inflater, container);
    }

    public void onViewCreated(View view) {
        onViewReady(view);
    }

    public void onViewReady(View view) {
        L(view);
    }

    public Dialog q0_3;

    /** onCreateView under the short name. */
    public View B(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated under the short name. */
    public void L(View view) {
    }

    /** onStart under the short name; an override calls super.J() first. */
    public void J() {
        super.onStart();
    }

    /** onDestroyView under the short name; an override calls super.D(). */
    public void D() {
        super.onDestroyView();
        q0_3 = null;
    }

    @Override
    public void onStart() {
        J();
    }

    @Override
    public void onDestroyView() {
        D();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        q0_3 = dialog;
        return dialog;
    }

    /** Closes the sheet (the name the login helper calls). */
    public void d0() {
        dismiss();
    }

    /** Sets the sheet's arguments (the name ParentActivity calls). */
    public void T(Bundle args) {
        setArguments(args);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
