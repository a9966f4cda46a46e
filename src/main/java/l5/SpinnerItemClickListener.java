package l5;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.norvoria.customViews.CommonSpinnerView;

/**
 * Item click in the searchable spinner dialog: the clicked name (the list may be filtered, so the
 * adapter's item is used, not the position in the full list) is selected in the spinner and the
 * dialog is closed.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final CommonSpinnerView spinnerView;
    public final Dialog dialog;

    public SpinnerItemClickListener(CommonSpinnerView spinnerView, Dialog dialog) {
        this.spinnerView = spinnerView;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.spinnerView.selectItemByName(String.valueOf(parent.getItemAtPosition(position)));
        this.dialog.dismiss();
    }
}
