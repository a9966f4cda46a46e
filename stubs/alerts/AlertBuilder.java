// Stands in for the third-party alert dialog builder the app calls (obfuscated as m5.h): title,
// message, icon, colours, an OK/Yes button and an optional No button, each with a click action.
// Built on a plain AppCompat AlertDialog; called members only.
package alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class AlertBuilder {
    public final Context context;
    public final AlertDialog dialog;
    public int backgroundColor;
    public int positiveColor;
    public int negativeColor;
    public boolean negativeVisible = true;
    public String positiveText = "OK";
    public String negativeText = "Cancel";
    public Runnable onPositiveClick;
    public Runnable onNegativeClick;

    public AlertBuilder(Context context) {
        this.context = context;
        this.dialog = new appdialogs.BaseDialog(context);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
    }

    public void setIcon(int drawableRes) {
        dialog.setIcon(drawableRes);
    }

    public void setPositiveButtonText(String text) {
        positiveText = text;
    }

    public void setNegativeButtonText(String text) {
        negativeText = text;
    }

    public void setPositiveButtonColor(int colorRes) {
        positiveColor = colorRes;
    }

    public void setNegativeButtonColor(int colorRes) {
        negativeColor = colorRes;
    }

    public void hideNegativeButton() {
        negativeVisible = false;
    }

    public void showNegativeButton() {
        negativeVisible = true;
    }

    public void setOnPositiveClick(Runnable action) {
        onPositiveClick = action;
    }

    public void setOnNegativeClick(Runnable action) {
        onNegativeClick = action;
    }

    public void show() {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> {
            if (onPositiveClick != null) onPositiveClick.run();
        });
        if (negativeVisible) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> {
                if (onNegativeClick != null) onNegativeClick.run();
            });
        }
        dialog.show();
        tint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
        tint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
    }

    private void tint(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
