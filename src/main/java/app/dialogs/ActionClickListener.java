/*
 * Click handler for a choice sheet; the action code given at construction fixes what it does.
 * Codes 0 and 1 highlight one of the owner's views and select option 1 or 2. Code 2 reports the
 * owner's current reference to its listener and dismisses. Any other code reports an empty, reset
 * selection.
 */
package app.dialogs;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SheetHelper owner;
    public final int action;

    public ActionClickListener(SheetHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every code other than 0, 1 and 2, negative ones included, falls to default.
        switch (action) {
            case 0:
                SheetHelper sheetHelper = this.owner;
                SheetHelper.highlightOption(sheetHelper.firmName);
                sheetHelper.selectOption(1);
                break;
            case 1:
                SheetHelper sheetHelper2 = this.owner;
                SheetHelper.highlightOption(sheetHelper2.qrData);
                sheetHelper2.selectOption(2);
                break;
            case 2:
                SheetHelper sheetHelper3 = this.owner;
                int i = sheetHelper3.reference;
                // Reference 0 means nothing has been chosen. In that case nothing is reported and
                // the sheet is not dismissed.
                if (i != 0) {
                    SelectionListener selectionListener = sheetHelper3.repository;
                    if (selectionListener != null) {
                        // Reference 2 is reported as "2" and any other nonzero value as "1", so 1
                        // and 3 both give "1"; reset is false.
                        selectionListener.onSelected(i == 2 ? "2" : "1", false);
                    }
                    sheetHelper3.dismiss();
                    break;
                }
                break;
            default:
                SheetHelper sheetHelper4 = this.owner;
                SelectionListener selectionListener2 = sheetHelper4.repository;
                // Unlike action 2, dismiss is skipped here when there is no listener.
                if (selectionListener2 != null) {
                    selectionListener2.onSelected("", true);
                    sheetHelper4.dismiss();
                }
                break;
        }
    }
}
