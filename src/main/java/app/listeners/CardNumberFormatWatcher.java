/*
 * Reformats a card number field while the user types, removing spaces and putting one back after
 * every four characters. beforeTextChanged records the cursor position and whether the edit
 * removed characters, and afterTextChanged then rebuilds the text and uses those values to place
 * the cursor. The watcher detaches itself while it writes to the field, so its own setText does
 * not start another pass.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornenix.NPIPCreditCardActivity;

import kotlin.text.StringsKt;

public final class CardNumberFormatWatcher implements TextWatcher {
    public boolean updating;
    public int cursorPosition;
    public boolean deleting;
    public final NPIPCreditCardActivity activity;

    public CardNumberFormatWatcher(NPIPCreditCardActivity nPIPCreditCardActivity) {
        this.activity = nPIPCreditCardActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int length;
        // While updating is true this method returns at once, which blocks reentry during the
        // rewrite.
        if (this.updating) {
            return;
        }
        this.updating = true;
        if (editable != null) {
            // Regroup the digits in blocks of four separated by spaces
            String h = StringsKt.replace(editable.toString(), " ", "", false);
            StringBuilder sb = new StringBuilder();
            int length2 = h.length();
            for (int i = 0; i < length2; i++) {
                // A space goes before indexes 4, 8, 12 and so on, so "12345678" becomes "1234
                // 5678". Only spaces are stripped first, so other characters are kept and counted.
                if (i > 0 && i % 4 == 0) {
                    sb.append(" ");
                }
                sb.append(h.charAt(i));
            }
            NPIPCreditCardActivity nPIPCreditCardActivity = this.activity;
            // Removing the watcher before setText and adding it back afterwards stops the rewrite
            // from calling this watcher again.
            nPIPCreditCardActivity.getCardNumberInput().removeTextChangedListener(this);
            nPIPCreditCardActivity.getCardNumberInput().setText(sb.toString());
            NPIPCreditCardActivity nPIPCreditCardActivity2 = this.activity;
            // On a deletion the cursor moves one place left of where it stood before the edit;
            // otherwise it goes to the end. Math.min keeps it within the new length.
            if (this.deleting && (length = this.cursorPosition) > 0) {
                length--;
            } else {
                length = sb.length();
            }
            nPIPCreditCardActivity2.getCardNumberInput().setSelection(Math.min(length, sb.length()));
            this.activity.getCardNumberInput().addTextChangedListener(this);
        }
        this.updating = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.cursorPosition = this.activity.getCardNumberInput().getSelectionStart();
        // The edit counts as a deletion when more characters were replaced (i2) than inserted
        // (i3).
        this.deleting = i2 > i3;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
