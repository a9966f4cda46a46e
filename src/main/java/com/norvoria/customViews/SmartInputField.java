package com.norvoria.customViews;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled text field with an error line under it. The label is the view's android:hint, and
 * android:inputType is passed to the text box.
 */
public class SmartInputField extends LinearLayout {
    public final TextView label;
    public final EditText input;
    public final TextView errorText;

    public SmartInputField(Context context) {
        this(context, null);
    }

    public SmartInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        input = new EditText(context);
        errorText = new TextView(context);
        errorText.setTextColor(Color.RED);
        errorText.setVisibility(View.GONE);
        if (attrs != null) {
            String ns = "http://schemas.android.com/apk/res/android";
            int hint = attrs.getAttributeResourceValue(ns, "hint", 0);
            label.setText(hint != 0 ? context.getString(hint) : attrs.getAttributeValue(ns, "hint"));
            input.setInputType(attrs.getAttributeIntValue(ns, "inputType", InputType.TYPE_CLASS_TEXT));
        }
        addView(label);
        addView(input);
        addView(errorText);
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    /** Shows message under the field; with focus, the text box takes the focus too. */
    public void showError(String message, boolean focus) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        if (focus) {
            input.requestFocus();
        }
    }

    public void clear() {
        input.setText("");
        errorText.setVisibility(View.GONE);
    }

    public EditText getEditText() {
        return input;
    }

    /**
     * A field counts as filled when it holds more than blanks. An empty field shows "Please enter"
     * and its label under it when showError is true (and takes the focus); a filled one hides the
     * error line.
     */
    public boolean validate(boolean showError) {
        if (getText().trim().length() == 0) {
            if (showError) {
                showError("Please enter " + label.getText(), true);
            }
            return false;
        }
        errorText.setVisibility(View.GONE);
        return true;
    }
}
