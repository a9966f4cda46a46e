package com.nornenix.customEditTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.callbacks.TextWatcherDispatcher;

import com.norvoria.R;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @description Custom edit text view with the app's default styling
 */
public class NPCustomEditText extends AppCompatEditText {
    public String storedValue = ""; // Stored text value
    /** The text without surrounding blanks, refreshed after every edit by TextWatcherDispatcher kind 10. */
    public String trimmedText = "";

    public NPCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Set default start and end padding, height and background
        setPaddingRelative(dpToPx(8f), dpToPx(10f), dpToPx(8f), dpToPx(10f));
        setBackground(context.getDrawable(R.drawable.np_edittext_background));
        setHeight(dpToPx(50f));

        // Set text size, color, hint color, and font family
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        setTextColor(context.getColor(R.color.black));
        setHintTextColor(context.getColor(R.color.npgray));
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        addTextChangedListener(new TextWatcherDispatcher(this, 10));
    }

    /**
     * Truncates rather than rounds: 8dp at density 2.625 gives 21.0, and 10dp at 1.5 gives 15.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Enforce a minimum left and right padding during measurement
        int maxPaddingStart = dpToPx(8f);
        if (getPaddingLeft() < maxPaddingStart || getPaddingRight() < maxPaddingStart) {
            setPadding(Math.max(getPaddingLeft(), maxPaddingStart), getPaddingTop(), Math.max(getPaddingRight(), maxPaddingStart), getPaddingBottom());
        }
    }

    public String getStoredValue() {
        return storedValue; // Method to retrieve the stored value
    }
}
