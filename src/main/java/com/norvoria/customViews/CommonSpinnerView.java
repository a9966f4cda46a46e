/*
 * Provides a labelled dropdown field. It keeps display names in list1 and matching ids in list2,
 * index for index, and tracks the choice as selectedItem, selectedValue and selectedIndex. The
 * constructor inflates the child views, applies styled attributes (label, hint, mandatory flag,
 * arrays, default index) and attaches the click handler to mainContainer; openDropdown just clicks
 * that container. Lists come from attributes or from setItemsWithDefaults. Selection happens
 * through setDefaultSelection, selectItemByName or selectById, each of which updates the shown
 * text and calls itemSelectedListener with name, value and index. getValidatedValue turns an empty
 * or placeholder choice into an error shown under the field.
 */
package com.norvoria.customViews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvoria.R;

import app.clicks.ActionClickListener;
import app.lifecycle.ResourceIds;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class CommonSpinnerView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Called with (name, value, index) after each successful selection. It is null until
     * setOnItemSelectedListener runs, and until then selections notify nobody.
     */
    public Function3 itemSelectedListener;
    /**
     * Display names. list2 holds the ids at the same positions, or is empty when the field has no
     * ids.
     */
    public final ArrayList<String> list1 = new ArrayList<>();
    public final ArrayList<String> list2 = new ArrayList<>();
    public final ArrayList<String> list3 = new ArrayList<>();
    public String selectedItem = "";
    /**
     * Id of the current choice, or the name itself when there are no ids.
     */
    public String selectedValue = "";
    /**
     * -1 means nothing is chosen; setHint, setItemsWithDefaults and getValidatedValue all test for
     * it.
     */
    public int selectedIndex = -1;
    /**
     * Index from attributes that is re-applied after every list reload; -1 turns it off.
     */
    public int defaultIndex = -1;
    public int nextEditTextId = -1;
    public final TextView labelText;
    public final TextView selectedText;
    public final TextView errorText;
    public final ImageView dropdownIcon;
    public final RelativeLayout mainContainer;
    public int spinnerType;
    /**
     * When an attribute sets it, the dropdown opens as soon as the view is built.
     */
    public boolean showDefaultDialog;
    public boolean isMandatory;
    /** The same flag as isMandatory, under the name the bill form reads. */
    public boolean required;
    /** Index of the placeholder entry added by setItemsWithDefaults, or -1 when there is none. */
    public int hintPosition = -1;

    public CommonSpinnerView(Context context, AttributeSet attributeSet) {
        // Mask 4 has bit 2 clear ((4 & 2) == 0), so the attribute set is kept.
        this(context, attributeSet, 4);
    }

    // Bit 2 of mask drops the attribute set.
    public CommonSpinnerView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        if ((mask & 2) != 0) {
            attributeSet = null;
        }
        String hint = "";
        setOrientation(1);
        // Inflates into this view with attachToRoot true, so the lookups below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_common_spinner, this, true);
        View findViewById = findViewById(R.id.labelText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.labelText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.selectedText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.selectedText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.errorText);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.errorText = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.dropdownIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.dropdownIcon = (ImageView) findViewById4;
        View findViewById5 = findViewById(R.id.mainContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.mainContainer = (RelativeLayout) findViewById5;
        // Without attributes the field has no label, hint, lists or default until callers supply
        // them.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResourceIds.themeAttrs);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            // Index 6 of themeAttrs is read as the label and index 2 as the hint; a missing string
            // becomes "".
            String obj = obtainStyledAttributes.getString(6);
            if (obj == null) {
                obj = "";
            }
            String obj2 = obtainStyledAttributes.getString(2);
            if (obj2 != null) {
                hint = obj2;
            }
            this.spinnerType = obtainStyledAttributes.getInt(1, 0);
            this.nextEditTextId = obtainStyledAttributes.getResourceId(7, -1);
            this.showDefaultDialog = obtainStyledAttributes.getBoolean(3, false);
            // Read before setLabel runs below, because the label gets its red asterisk only when
            // isMandatory is already true.
            this.isMandatory = obtainStyledAttributes.getBoolean(8, false);
            this.required = this.isMandatory;
            this.defaultIndex = obtainStyledAttributes.getInt(0, -1);
            // Arrays at indexes 5 and 4 fill the names and the ids; a resource id of 0 means no
            // array was given.
            int resourceId = obtainStyledAttributes.getResourceId(5, 0);
            if (resourceId != 0) {
                String[] stringArray = getResources().getStringArray(resourceId);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                kotlin.collections.CollectionsKt.addAll(this.list1, stringArray);
            }
            int resourceId2 = obtainStyledAttributes.getResourceId(4, 0);
            if (resourceId2 != 0) {
                String[] stringArray2 = getResources().getStringArray(resourceId2);
                Intrinsics.checkNotNullExpressionValue(stringArray2, "getStringArray(...)");
                kotlin.collections.CollectionsKt.addAll(this.list2, stringArray2);
            }
            setLabel(obj);
            // The hint is written while selectedIndex is still -1. A valid default index then
            // replaces it with the chosen name.
            setHint(hint);
            if (this.defaultIndex != -1) {
                // Applied after both arrays are loaded, so the index refers to them. The listener
                // is still null at this point, so nothing is notified.
                setDefaultSelection(this.defaultIndex);
            }
            // The TypedArray is recycled only after every value has been read from it.
            obtainStyledAttributes.recycle();
        }
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainContainer");
            throw null;
        }
        // Attached before the showDefaultDialog check, because openDropdown works by clicking this
        // container.
        relativeLayout.setOnClickListener(new ActionClickListener(3, this));
        if (this.showDefaultDialog) {
            openDropdown();
        }
    }

    /**
     * Empties every part of the selection and hides the error. The shown text is left blank; the
     * hint is not restored.
     */
    public final void clearSelection() {
        this.selectedItem = "";
        this.selectedValue = "";
        this.selectedIndex = -1;
        TextView textView = this.selectedText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedText");
            throw null;
        }
        textView.setText("");
        TextView textView2 = this.errorText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        textView2.setVisibility(8);
    }

    public final void hideError() {
        TextView textView = this.errorText;
        if (textView != null) {
            textView.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        // Every colon is removed and one is appended, and an empty label becomes "Label:". For
        // example, "Bank:" gives "Bank:" and "Bank" also gives "Bank:".
        String colonSpanned = (!TextUtils.isEmpty(label) ? StringsKt.replace(label, ":", "", false) : "Label").concat(":");
        if (this.isMandatory) {
            TextView textView = this.labelText;
            if (textView != null) {
                // For a mandatory field the colon becomes a red asterisk plus colon through HTML,
                // so "Bank:" shows as Bank*: with a red star. setRequired does not redraw this.
                textView.setText(Html.fromHtml(StringsKt.replace(colonSpanned, ":", "<font color='#FF0000'>*</font>:", false)));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("labelText");
                throw null;
            }
        }
        TextView textView2 = this.labelText;
        if (textView2 != null) {
            textView2.setText(colonSpanned);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("labelText");
            throw null;
        }
    }

    public final void openDropdown() {
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout != null) {
            relativeLayout.performClick();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainContainer");
            throw null;
        }
    }

    /**
     * Case-insensitive scan for the first name equal to str. i2 counts the positions passed and
     * becomes -1 when nothing matches. For example, names [Select, A, B] and "a" give index 1.
     */
    public final boolean selectItemByName(String str) {
        ArrayList<String> list = this.list1;
        if (!list.isEmpty()) {
            int size = list.size();
            int i2 = 0;
            int i3 = 0;
            while (true) {
                if (i3 >= size) {
                    i2 = -1;
                    break;
                }
                String next = list.get(i3);
                i3++;
                if (StringsKt.equals(next, str, true)) {
                    break;
                }
                i2++;
            }
            if (i2 != -1) {
                this.selectedIndex = i2;
                String str2 = list.get(i2);
                Intrinsics.checkNotNullExpressionValue(str2, "get(...)");
                this.selectedItem = str2;
                ArrayList<String> list2 = this.list2;
                // The value is the id at the same index, or the name when there are no ids.
                this.selectedValue = list2.isEmpty() ? this.selectedItem : list2.get(i2);
                TextView textView = this.selectedText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                    throw null;
                }
                textView.setText(this.selectedItem);
                TextView textView2 = this.selectedText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                    throw null;
                }
                textView2.setTextColor(getContext().getColor(R.color.black));
                hideError();
                // Unlike setDefaultSelection, a match here also hides any error and plays the
                // scale animation.
                animateSelection();
                Function3 listener = this.itemSelectedListener;
                if (listener != null) {
                    listener.invoke(this.selectedItem, this.selectedValue, this.selectedIndex);
                }
                return true;
            }
            // A miss leaves the previous selection and text unchanged.
            return false;
        }
        return false;
    }

    public final void setDefaultSelection(int value) {
        // Indexes outside 0..size-1 are ignored without error. A valid index notifies the
        // listener, but any error stays shown and nothing animates.
        if (value >= 0) {
            ArrayList<String> list = this.list1;
            if (value < list.size()) {
                this.selectedIndex = value;
                String str = list.get(value);
                Intrinsics.checkNotNullExpressionValue(str, "get(...)");
                this.selectedItem = str;
                ArrayList<String> list2 = this.list2;
                this.selectedValue = list2.isEmpty() ? this.selectedItem : list2.get(value);
                TextView textView = this.selectedText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                    throw null;
                }
                textView.setText(this.selectedItem);
                TextView textView2 = this.selectedText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                    throw null;
                }
                textView2.setTextColor(getContext().getColor(R.color.black));
                Function3 listener = this.itemSelectedListener;
                if (listener != null) {
                    listener.invoke(this.selectedItem, this.selectedValue, this.selectedIndex);
                }
            }
        }
    }

    public final void setHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "hint");
        // The hint replaces the text only while nothing is selected, and it is drawn in light gray
        // to set it apart from a real choice.
        if (this.selectedIndex == -1) {
            TextView textView = this.selectedText;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                throw null;
            }
            textView.setText(hint);
            TextView textView2 = this.selectedText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                throw null;
            }
            textView2.setTextColor(getContext().getColor(R.color.lightGray));
        }
    }

    public final void animateSelection() {
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainContainer");
            throw null;
        }
        // Scales from 96% back to full size over 350 ms; the overshoot interpolator lets it pass
        // 100% briefly before settling.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(relativeLayout, "scaleX", 0.96f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(relativeLayout, "scaleY", 0.96f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration((long) 350);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.start();
    }

    public final String getSelectedItem() {
        return this.selectedItem;
    }

    public final int getSelectedPosition() {
        return this.selectedIndex;
    }

    public final String getSelectedValue() {
        // With no ids the name is returned, so callers always get a string to send.
        return this.list2.isEmpty() ? this.selectedItem : this.selectedValue;
    }

    public final String getValidatedValue() {
        // Rejects no selection, an empty name, or any name containing "select" in any case, which
        // catches a placeholder such as "Select".
        if (this.selectedIndex != -1 && this.selectedItem.length() != 0 && !StringsKt.contains(this.selectedItem, "select", true)) {
            hideError();
            return getSelectedValue();
        }
        TextView textView = this.labelText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelText");
            throw null;
        }
        // The message is built from the shown label with colons removed. For a mandatory field
        // that text includes the asterisk, so "Bank*:" gives "Please select Bank*".
        showError("Please select ".concat(StringsKt.replace(textView.getText().toString(), ":", "", false)));
        return null;
    }

    public final void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        TextView textView = this.errorText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        // The error is made visible before its text is set, then the container shakes.
        textView.setVisibility(0);
        textView.setText(message);
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainContainer");
            throw null;
        }
        // Horizontal shake to draw attention to the error
        ObjectAnimator shake = ObjectAnimator.ofFloat(relativeLayout, "translationX",
                0.0f, 20.0f, -20.0f, 15.0f, -15.0f, 10.0f, -10.0f, 0.0f);
        // The amplitude shrinks through 20, 15 and 10 pixels each way and ends at rest, all within
        // 500 ms.
        shake.setDuration(500L);
        shake.start();
    }

    public final void setNextFieldId(int value) {
        this.nextEditTextId = value;
    }

    public final void setOnItemSelectedListener(Function3 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemSelectedListener = listener;
    }

    public final void setRequired(boolean value) {
        // Only the flags change; the label keeps its current asterisk state until setLabel runs
        // again.
        this.isMandatory = value;
        this.required = value;
    }

    // Bit 2 of mask: ids omitted, an empty list is used instead.
    public static void setItemsWithDefaults$default(CommonSpinnerView commonSpinnerView, ArrayList list, ArrayList list2, int mask) {
        // With mask 4 the given ids are kept, and no placeholder is ever added because the default
        // text is "".
        commonSpinnerView.setItemsWithDefaults(list, (mask & 2) != 0 ? new ArrayList<>() : list2, "");
    }

    /**
     * Replaces both lists. A non-empty defaultItemText inserts a placeholder at index 0, with id
     * "-1" when ids are given, so names and ids stay aligned. For example, "Select" with items [A, B] and ids [1, 2]
     * gives [Select, A, B] and [-1, 1, 2].
     */
    public final void setItemsWithDefaults(ArrayList list, ArrayList list2, String defaultItemText) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(list2, "ids");
        this.list1.clear();
        this.list2.clear();
        // A choice made from the old lists does not survive a reload.
        if (this.selectedIndex != -1) {
            clearSelection();
        }
        // hintPosition follows the placeholder: 0 when one is inserted, -1 otherwise.
        this.hintPosition = defaultItemText.length() != 0 ? 0 : -1;
        if (defaultItemText.length() != 0) {
            this.list1.add(defaultItemText);
            // Without ids no "-1" is added, so list2 stays empty and values fall back to names.
            if (!list2.isEmpty()) {
                this.list2.add("-1");
            }
        }
        this.list1.addAll(list);
        this.list2.addAll(list2);
        if (this.defaultIndex != -1) {
            // defaultIndex counts the placeholder, so 0 selects it again when one is present. This
            // call notifies the listener.
            setDefaultSelection(this.defaultIndex);
        }
    }

    public final boolean selectById(String itemID) {
        // Same scan as selectItemByName, but over the ids, case-insensitive and taking the first
        // match; the name at that index is shown. With a placeholder present, "-1" selects it.
        Intrinsics.checkNotNullParameter(itemID, "itemID");
        ArrayList<String> list2 = this.list2;
        if (!list2.isEmpty()) {
            int size = list2.size();
            int i2 = 0;
            int i3 = 0;
            while (true) {
                if (i3 >= size) {
                    i2 = -1;
                    break;
                }
                String str2 = list2.get(i3);
                i3++;
                if (StringsKt.equals(str2, itemID, true)) {
                    break;
                }
                i2++;
            }
            if (i2 != -1) {
                this.selectedIndex = i2;
                String str3 = this.list1.get(i2);
                Intrinsics.checkNotNullExpressionValue(str3, "get(...)");
                this.selectedItem = str3;
                // list2 cannot be empty here, so the value is always the matched id.
                this.selectedValue = list2.isEmpty() ? this.selectedItem : list2.get(i2);
                TextView textView = this.selectedText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                    throw null;
                }
                textView.setText(this.selectedItem);
                TextView textView2 = this.selectedText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                    throw null;
                }
                textView2.setTextColor(getContext().getColor(R.color.black));
                hideError();
                animateSelection();
                Function3 listener = this.itemSelectedListener;
                if (listener != null) {
                    listener.invoke(this.selectedItem, this.selectedValue, this.selectedIndex);
                }
                return true;
            }
            // With no ids, or no matching id, the method returns false and the selection is
            // unchanged.
            return false;
        }
        return false;
    }

    /** The static form the callers use; see setItemsWithDefaults$default for the mask. */
    public static void setItemsWithDefaults(CommonSpinnerView commonSpinnerView, ArrayList list, ArrayList list2, int mask) {
        setItemsWithDefaults$default(commonSpinnerView, list, list2, mask);
    }

    /** The same, for callers holding plain lists (copied, as the spinner keeps ArrayLists). */
    public static void setItemsWithDefaults(CommonSpinnerView commonSpinnerView, java.util.List list, java.util.List list2, int mask) {
        setItemsWithDefaults(commonSpinnerView, new ArrayList(list), new ArrayList(list2), mask);
    }

    /** Selects the entry whose name matches label, ignoring case; false when none does. */
    public final boolean selectByLabel(String label) {
        return selectItemByName(label);
    }

    public final void reset() {
        // Leaves the shown text blank rather than restoring the hint.
        clearSelection();
    }

    public final void clearError() {
        hideError();
    }

    /** Replaces both lists with no placeholder entry. */
    public final void setItems(ArrayList list, ArrayList list2) {
        // Passing "" skips the placeholder, so hintPosition becomes -1.
        setItemsWithDefaults(list, list2, "");
    }

    /** Replaces both lists, with defaultItemText as the first entry ("All" in the report filter). */
    public final void setItems(ArrayList list, ArrayList list2, String defaultItemText) {
        setItemsWithDefaults(list, list2, defaultItemText);
    }
}
