/*
 * Builds the wallet-choice bottom sheet. onCreateView keeps the two option views and wires four
 * clicks through ActionClickListener with codes 0 to 3. selectOption records the choice and clears
 * the other option's background, while highlightOption colours the picked one.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norvoria.R;

/**
 * Bottom sheet that lets the user pick the wallet ("1" main, "2" DMR) and reports the choice to a
 * SelectionListener; cancelling reports a reset.
 */
public final class SheetHelper extends BottomSheetDialogFragment {
    // Option 1 (main wallet) and option 2 (DMR wallet) views.
    public View firmName;
    public View qrData;
    // Chosen option: 0 none, 1 or 2.
    public int reference;
    public SelectionListener repository;

    public static void show(FragmentManager fragmentManager, SelectionListener listener) {
        SheetHelper sheet = new SheetHelper();
        // The listener lives only in this field and not in the fragment arguments, so it must be
        // set before show.
        sheet.repository = listener;
        sheet.show(fragmentManager, "SheetHelper");
    }

    public static void showConfirmSheet(FragmentManager fragmentManager, SelectionListener listener) {
        show(fragmentManager, listener);
    }

    public static String getWallet(Context context, String walletCode) {
        // Comparing from the literal side makes a null walletCode fall to the regular label
        // instead of throwing.
        return context.getString("2".equals(walletCode) ? R.string.filter_wallet_dmr : R.string.filter_wallet_regular);
    }

    public static void highlightOption(View option) {
        option.setBackgroundResource(R.color.wallet_selected);
    }

    /**
     * The option views must already exist, so this works only after onCreateView.
     */
    public final void selectOption(int option) {
        this.reference = option;
        // Only the chosen option stays highlighted.
        View other = option == 1 ? this.qrData : this.firmName;
        other.setBackground(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_wallet_select, container, false);
        this.firmName = view.findViewById(R.id.tvMainWallet);
        this.qrData = view.findViewById(R.id.tvDmrWallet);
        this.firmName.setOnClickListener(new ActionClickListener(this, 0));
        this.qrData.setOnClickListener(new ActionClickListener(this, 1));
        view.findViewById(R.id.btnProceed).setOnClickListener(new ActionClickListener(this, 2));
        view.findViewById(R.id.btnCancel).setOnClickListener(new ActionClickListener(this, 3));
        return view;
    }
}
