package com.norvoria.customViews;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A labelled text field with an error line under it. The label is the view's android:hint, and
 * android:inputType is passed to the text box.
 */
public class SmartInputField extends LinearLayout {
    public final TextView label;
    public final EditText input;
    public final TextView errorText;
    /** Operator name looked up from a mobile number's prefix; hidden until one is found. */
    public final TextView operatorLabel;
    /** The same views under the names the form builders use. */
    public final TextView labelView;
    public final EditText inputView;
    /** 11 marks an amount field, 12 a numeric one; 0 is plain text. */
    public int inputMode;
    public boolean required;
    /** View focused when the keyboard's next action is pressed; -1 leaves it to the system. */
    public int nextFieldId = -1;
    /** The same views under the names the field's text watcher (TextWatcherDispatcher kind 6) reads. */
    public final TextView errorView;
    public final EditText inputField;
    /** Shown while the field is being typed in. */
    public final View activeIndicator;
    /** Clears the text; shown while the field holds text (not for input types 13 and 14). */
    public final TextView clearButton;
    /** Password strength meter for input type 13: four bars and a label, hidden while empty. */
    public final LinearLayout strengthContainer;
    public final View strengthBar1;
    public final View strengthBar2;
    public final View strengthBar3;
    public final View strengthBar4;
    public final TextView strengthLabel;
    /** Colour every strength bar animation starts from. */
    public int barBaseColor = Color.parseColor("#949494");
    /** The field kind as the text watcher reads it (7 a mobile number, 13 a password); kept equal to inputMode. */
    public int inputType;
    /** Looks up the operator of a mobile number field (input type 7) from its prefix. */
    public boolean operatorLookupEnabled;
    /** Shows the length of the text under the field. */
    public boolean counterEnabled;
    /** Length set by setMaxLength; 0 when unlimited. */
    public int maxLength;
    /** Watchers the field's own text watcher forwards every change to. */
    public final ArrayList watchers = new ArrayList();
    /** Shows "length/maxLength" while counterEnabled is set. */
    public final TextView counterView;

    /** The strength label, whose text colour the strength animation changes. */
    public TextView getTextView() {
        return strengthLabel;
    }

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
        operatorLabel = new TextView(context);
        operatorLabel.setVisibility(View.GONE);
        if (attrs != null) {
            String ns = "http://schemas.android.com/apk/res/android";
            int hint = attrs.getAttributeResourceValue(ns, "hint", 0);
            label.setText(hint != 0 ? context.getString(hint) : attrs.getAttributeValue(ns, "hint"));
            input.setInputType(attrs.getAttributeIntValue(ns, "inputType", InputType.TYPE_CLASS_TEXT));
        }
        addView(label);
        addView(input);
        addView(operatorLabel);
        addView(errorText);
        labelView = label;
        inputView = input;
        errorView = errorText;
        inputField = input;
        activeIndicator = new View(context);
        activeIndicator.setBackgroundColor(Color.parseColor("#FE7804"));
        activeIndicator.setVisibility(View.GONE);
        addView(activeIndicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        clearButton = new TextView(context);
        clearButton.setText("\u2715");
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(v -> clearText());
        addView(clearButton);
        strengthContainer = new LinearLayout(context);
        strengthContainer.setOrientation(HORIZONTAL);
        strengthContainer.setVisibility(View.GONE);
        View[] bars = new View[4];
        for (int index = 0; index < 4; index++) {
            bars[index] = new View(context);
            bars[index].setBackgroundColor(barBaseColor);
            strengthContainer.addView(bars[index], new LinearLayout.LayoutParams(0, 6, 1f));
        }
        strengthBar1 = bars[0];
        strengthBar2 = bars[1];
        strengthBar3 = bars[2];
        strengthBar4 = bars[3];
        addView(strengthContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6));
        strengthLabel = new TextView(context);
        strengthLabel.setVisibility(View.GONE);
        addView(strengthLabel);
        counterView = new TextView(context);
        counterView.setVisibility(View.GONE);
        addView(counterView);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_NEXT || nextFieldId == -1) {
                return false;
            }
            View next = getRootView().findViewById(nextFieldId);
            if (next == null) {
                return false;
            }
            next.requestFocus();
            return true;
        });
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public void setFieldEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    public void clearText() {
        input.setText("");
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setInputMode(int mode) {
        inputMode = mode;
        inputType = mode;
        if (mode == 11) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (mode == 12) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /** A length of 0 or less leaves the field unlimited. */
    public void setMaxLength(int length) {
        maxLength = Math.max(length, 0);
        input.setFilters(length > 0 ? new InputFilter[] {new InputFilter.LengthFilter(length)} : new InputFilter[0]);
    }

    public void setNextFieldId(int id) {
        nextFieldId = id;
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

    /** The field's label text (its android:hint). */
    public String getHint() {
        return label.getText().toString();
    }

    /** The field kind set by setInputMode (the bill form reads it as inputType). */
    public int getInputType() {
        return inputMode;
    }

    /** The same check as validate, under the name the registration form calls. */
    public boolean isValid(boolean showError) {
        return validate(showError);
    }

    /** The same as showError, under the name the recharge and bill screens call. */
    public void setError(String message, boolean focus) {
        showError(message, focus);
    }

    public void clear() {
        input.setText("");
        errorText.setVisibility(View.GONE);
    }

    /** The error line's text, null while it is hidden. */
    public CharSequence getError() {
        return errorText.getVisibility() == View.VISIBLE ? errorText.getText() : null;
    }

    /** Shows message on the error line; null hides it. */
    public void setError(CharSequence message) {
        if (message == null) {
            errorText.setVisibility(View.GONE);
        } else {
            showError(message.toString(), false);
        }
    }

    /** The end icon clears the field. */
    public void onEndIconClick() {
        clear();
    }

    public EditText getEditText() {
        return input;
    }

    /**
     * A field counts as filled when it holds more than blanks. An empty field shows "Please enter"
     * and its label under it, and takes the focus when focus is true; a filled one hides the error
     * line.
     */
    public boolean validate(boolean focus) {
        if (getText().trim().length() == 0) {
            showError("Please enter " + label.getText(), focus);
            return false;
        }
        errorText.setVisibility(View.GONE);
        return true;
    }

    /** Shows the text length against maxLength (or alone when unlimited) while counterEnabled is set. */
    public void updateCounter(int length) {
        counterView.setVisibility(counterEnabled ? View.VISIBLE : View.GONE);
        counterView.setText(maxLength > 0 ? length + "/" + maxLength : String.valueOf(length));
    }

    /** A full field moves the focus on to nextFieldId when one is set. */
    public void onMaxLengthReached() {
        if (nextFieldId == -1) {
            return;
        }
        View next = getRootView().findViewById(nextFieldId);
        if (next != null) {
            next.requestFocus();
        }
    }
}
