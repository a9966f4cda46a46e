package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment base of the app's full-screen dialogs (the BiometricAuthDialog), under the names
 * its subclasses use: a dialog sets itself up in A (onCreate), builds its view in B
 * (onCreateView), wires it in L (onViewCreated) and sizes its window in J (onStart). q0_3 is the
 * dialog the fragment shows, from onCreateDialog until the view is destroyed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public Dialog q0_3;

    public void A(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View B(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void J() {
        super.onStart();
    }

    public void L(View view) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        A(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container);
    }

    @Override
    public final void onStart() {
        J();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L(view);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        q0_3 = dialog;
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        q0_3 = null;
    }

    /** The normal style with the given theme. */
    public final void a0(int theme) {
        setStyle(STYLE_NORMAL, theme);
    }

    public final void Z(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final Context Q() {
        return requireContext();
    }

    /** The host activity; the app's screens are AppCompatActivity (ParentActivity). */
    public final AppCompatActivity P() {
        return (AppCompatActivity) requireActivity();
    }

    /** Shows the dialog under the tag. */
    public final void c0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Closes the dialog; allowStateLoss closes it even after the state was saved. */
    public final void W(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
