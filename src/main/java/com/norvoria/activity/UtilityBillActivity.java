/*
 * Drives a utility bill payment form: the user picks an operator, the screen asks the service
 * layer for that operator's field list, builds one input or dropdown per field, and sends the
 * collected values for payment after a confirmation. Each field's view is tagged with
 * fieldTagPrefix plus the field id. collectFormData finds views again by that tag, and
 * fillAmountField finds the amount view by its input mode, so showFields must have run for the
 * current fieldList first. Server replies arrive through the view model's responseLiveData, which
 * onCreate observes together with fieldsLiveData and selectedFieldLiveData. The selected operator,
 * the field list and the form state are instance fields that the callbacks built in this class
 * read and write.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;

import app.events.IntentCompat;

import app.transport.SmartDialogs;
import androidx.viewbinding.ViewBindings;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.preference.AppDatabase;

import app.callbacks.ActivityLoadCoroutine;
import callbacks.CallbackObserver;
import app.callbacks.FormFieldType;
import app.callbacks.MultiTaskCallback;
import app.callbacks.UtilityBillCallback;
import app.callbacks.UtilityBillSupplier;
import app.callbacks.UtilityBillSupplier2;

import actions.IndexedAction;

import app.clicks.ActionClickListener;

import app.adapter.OperatorAdapter;

import app.dialogs.AlertHelper;

import app.images.ImageLoader;

import app.listeners.BillDao;

import service.ServiceType;

import app.viewmodel.ServiceRequester;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import databinding.ActivityUtilityBillBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.models.FieldInfo;
import models.NavData;
import app.models.OperatorItem;

import app.text.QueryStringBuilder;

import kotlin.text.StringsKt;

public final class UtilityBillActivity extends ParentActivity {
    public static final int DEFAULT_TYPE = 0;
    public ActivityUtilityBillBinding binding;
    public final ViewModelLazy viewModel;
    public BillDao dao;
    /**
     * Null until an operator is picked. requestFieldList and confirmPayment stop with an alert
     * while it is null, and showSelectedOperator throws.
     */
    public OperatorItem selectedOperator;
    /**
     * Operators shown in the picker; showOperatorPicker hands this same list to both the dialog
     * and its adapter.
     */
    public final ArrayList<OperatorItem> pendingOperators;
    /**
     * Field definitions that showFields turns into views and collectFormData reads back, in the
     * same order.
     */
    public final ArrayList<app.models.FieldInfo> fieldList;
    /**
     * Joined to each field id to form that field's view tag, so id ACC gives tag FIELD_ACC;
     * updateSelectedField strips it off again.
     */
    public final String fieldTagPrefix;
    public String pendingValue;
    public String serviceType;
    public boolean isGPlay;
    /**
     * Starts as IMAGE and becomes FIELD when the field list is requested.
     */
    public FormFieldType fieldState;
    public final MutableLiveData<Integer> fieldsLiveData;
    /**
     * Receives the field id, without the tag prefix, of the dropdown at selectedIndex.
     */
    public final MutableLiveData selectedFieldLiveData;
    /**
     * Position among the dropdowns now in llFieldDetails, counted in child order.
     */
    public int selectedIndex;
    /** The fetched bill's sheet while it is open; the payment closes it. */
    public android.app.Dialog billDialog;

    public UtilityBillActivity() {
        this.fieldTagPrefix = "FIELD_";
        UtilityBillSupplier2 factory = new UtilityBillSupplier2(this, 0);
        // ViewModelLazy takes the store, factory and creation-extras suppliers in that order, so
        // variant 1 gives the store, 0 the factory and 2 the extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class), new UtilityBillSupplier2(this, 1),  factory, new UtilityBillSupplier2(this, 2));
        this.pendingOperators = new ArrayList();
        this.fieldList = new ArrayList();
        this.pendingValue = "";
        this.serviceType = "";
        this.fieldState = FormFieldType.IMAGE;
        this.fieldsLiveData = new MutableLiveData();
        this.selectedFieldLiveData = new MutableLiveData();
    }

    /**
     * The view model is created on the first call and reused after that.
     */
    public final ServiceRequester getViewModel() {
        return (ServiceRequester)this.viewModel.getValue();
    }

    /**
     * Sends a UBGFL request carrying the selected operator's service id under the key
     * UB_GetFieldList. The reply comes back through responseLiveData to the observer registered in
     * onCreate. Without an operator it only shows an alert.
     */
    public final void requestFieldList() {
        OperatorItem operator = this.selectedOperator;
        if (operator != null) {
            this.fieldState = FormFieldType.FIELD;
            String serviceId = operator.serviceID;
            // Throws if the operator has no service id, before any request is built.
            Intrinsics.checkNotNull(serviceId);
            String request = "<REQTYPE>UBGFL</REQTYPE><SID>" + serviceId + "</SID>";
            ServiceRequester.execute(this.getViewModel(), this, request, "UB_GetFieldList", ServiceType.SERVICE, true, 32);
            return;
        }
        AlertHelper.showAlert(2, this, "Field Missing!", "Please select operator first");
    }

    /** The name the operator picker's callback uses for requestFieldList. */
    public final void fetchFieldList() {
        requestFieldList();
    }

    /**
     * Validates every field's view first and returns null at the first required field that fails.
     * Then it serialises all fields. With getValues the result is label : value lines. Otherwise
     * it is id|value entries joined by $, and with includeAllFields each amount field is sent as
     * id|1 instead of its text. For example, text field ACC holding 123 plus amount field AMT give
     * ACC|123$AMT|1.
     */
    public final String collectFormData(boolean includeAllFields, boolean getValues) {
        int count = this.fieldList.size();

        int i;
        FieldInfo field;
        String fId;
        String fType;
        CommonSpinnerView spinner;
        SmartInputField input;
        for(i = 0; i < count; ++i) {
            Object item = this.fieldList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            field = (FieldInfo)item;
            boolean isRequired = field.required;
            fId = field.id;
            fType = field.type;
            // Master and choice types were built as dropdowns; every other type is a
            // SmartInputField.
            if (!fType.equalsIgnoreCase("master") && !fType.equalsIgnoreCase("choice")) {
                input = (SmartInputField)((LinearLayout)this.getBinding().llFieldDetails).findViewWithTag(this.fieldTagPrefix + fId);
                if (isRequired) {
                    // In this mode only non-amount fields marked checkOnSubmit are validated, so
                    // an empty amount field still passes.
                    if (includeAllFields) {
                        if (!field.amount && field.checkOnSubmit && !input.validate(false)) {
                            return null;
                        }
                    } else if (!input.validate(false)) {
                        return null;
                    }
                }
            } else {
                spinner = (CommonSpinnerView)((LinearLayout)this.getBinding().llFieldDetails).findViewWithTag(this.fieldTagPrefix + fId);
                // The field must be required both in its definition and on the spinner view.
                if (isRequired && spinner.required) {
                    int position = spinner.getSelectedPosition();
                    // Nothing chosen yet, or the placeholder entry is still selected
                    if (position == -1 || position == spinner.hintPosition) {
                        TextView labelText = spinner.labelText;
                        if (labelText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("labelText");
                            return null;
                        }
                        spinner.showError("Please select " + labelText.getText());
                        return null;
                    }
                    spinner.clearError();
                }
            }
        }

        // Output is built only after every field has passed, so a failure never yields partial
        // data.
        StringBuilder fieldData = new StringBuilder();
        count = this.fieldList.size();

        for(i = 0; i < count; ++i) {
            Object item = this.fieldList.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            field = (FieldInfo)item;
            String label = field.label;
            fType = field.type;
            fId = field.id;
            if (!fType.equalsIgnoreCase("master") && !fType.equalsIgnoreCase("choice")) {
                input = (SmartInputField)((LinearLayout)this.getBinding().llFieldDetails).findViewWithTag(this.fieldTagPrefix + fId);
                if (getValues) {
                    fieldData.append(label);
                    fieldData.append(" : ");
                    fieldData.append(input.getText());
                    fieldData.append("\n");
                } else if (!includeAllFields || !field.amount) {
                    fieldData.append(fId);
                    fieldData.append("|");
                    fieldData.append(input.getText());
                    fieldData.append("$");
                } else {
                    fieldData.append(fId);
                    fieldData.append("|1$");
                }
            } else {
                spinner = (CommonSpinnerView)((LinearLayout)this.getBinding().llFieldDetails).findViewWithTag(this.fieldTagPrefix + fId);
                if (!getValues) {
                    fieldData.append(fId);
                    fieldData.append("|");
                    fieldData.append(spinner.getSelectedValue());
                    fieldData.append("$");
                } else {
                    fieldData.append(label);
                    fieldData.append(" : ");
                    fieldData.append(spinner.getSelectedValue());
                    fieldData.append("\n");
                }
            }
        }

        // For example, ACC|123$ becomes ACC|123 and a summary loses its last newline; an empty
        // field list yields an empty string.
        String text = fieldData.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        // Drop the trailing separator
        String result = fieldData.length() == 0 ? text : text.substring(0, fieldData.length() - 1);
        Intrinsics.checkNotNullExpressionValue(result, "substring(...)");
        return result;
    }


    /**
     * Throws until onCreate has assigned the binding.
     */
    public final ActivityUtilityBillBinding getBinding() {
        ActivityUtilityBillBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("utilityBillBinding");
            return null;
        }
    }


    /**
     * Opens a dialog over pendingOperators; the adapter receives UtilityBillCallback variant 7 and
     * IndexedAction 8 as its callbacks.
     */
    public final void showOperatorPicker() {
        UtilityBillCallback handler = new UtilityBillCallback(this, 7);
        IndexedAction callback = new IndexedAction(8, this);
        ArrayList operators = this.pendingOperators;
        SmartDialogs.dialog(this, operators, new OperatorAdapter(this, "", operators, handler, callback), false);
    }

    /**
     * Rebuilds llFieldDetails from scratch. With showFields false it hides the form and both
     * buttons and shows message instead. Otherwise it adds one view per fieldList entry, in order,
     * and then publishes the selected dropdown.
     */
    public final void showFields(String message, boolean showFields) {
        Intrinsics.checkNotNullParameter(message, "msg");
        // Old views are removed so that each tag appears only once when collectFormData looks it
        // up.
        if (((LinearLayout)this.getBinding().llFieldDetails).getChildCount() != 0) {
            ((LinearLayout)this.getBinding().llFieldDetails).removeAllViews();
        }

        if (!showFields) {
            ((Button)this.getBinding().btnPay).setVisibility(View.GONE);
            ((Button)this.getBinding().btnVerify).setVisibility(View.GONE);
            ((TextView)this.getBinding().txtMessage).setVisibility(View.VISIBLE);
            ((LinearLayout)this.getBinding().llFieldDetails).setVisibility(View.GONE);
            ((TextView)this.getBinding().txtMessage).setText(message);
        } else {
            ((TextView)this.getBinding().txtMessage).setVisibility(View.GONE);
            ((LinearLayout)this.getBinding().llFieldDetails).setVisibility(View.VISIBLE);
            Iterator iterator = this.fieldList.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

            while(iterator.hasNext()) {
                Object item = iterator.next();
                Intrinsics.checkNotNullExpressionValue(item, "next(...)");
                FieldInfo field = (FieldInfo)item;
                boolean required = field.required;
                String hint = field.label;
                String name = field.id;
                String type = field.type;
                CommonSpinnerView dropdownView;

                if (!type.equalsIgnoreCase("master") && !type.equalsIgnoreCase("choice")) {
                    final SmartInputField fieldView = new SmartInputField(this);
                    // collectFormData and updateSelectedField find this view again by this tag.
                    fieldView.setTag(this.fieldTagPrefix + name);
                    StringBuilder builder = new StringBuilder();
                    boolean empty = TextUtils.isEmpty(hint);
                    String hintText = "";
                    // The label is the hint with its colons removed, or Label when the hint is
                    // empty, passed with ':' to QueryStringBuilder.build.
                    String fullLabel = QueryStringBuilder.build(builder, !empty ? hint.replace(":", "") : "Label", ":");
                    if (required) {
                        // Required fields get a red asterisk: each colon in the label is replaced
                        // by a red * followed by the colon.
                        fieldView.labelView.setText(Html.fromHtml(fullLabel.replace(":", "<font color='#FF0000'>*</font>:")));
                    } else {
                        fieldView.labelView.setText(fullLabel);
                    }

                    TextView inputView = fieldView.inputView;
                    // The hint stays empty when the field has no label; otherwise a label of
                    // Account No: gives Enter Account No.
                    if (!TextUtils.isEmpty(hint)) {
                        hintText = "Enter " + hint.replace(":", "");
                    }

                    inputView.setHint(hintText);
                    fieldView.setRequired(required);
                    // Mode 11 marks the amount field, and fillAmountField finds the view again by
                    // this mode. Numeric fields get mode 12, and other types keep the view's
                    // default.
                    if (field.amount) {
                        fieldView.setInputMode(11);
                    } else if (type.equalsIgnoreCase("numeric")) {
                        fieldView.setInputMode(12);
                    }

                    fieldView.setMaxLength(field.maxLength);
                    Typeface inputFont = androidx.core.content.res.ResourcesCompat.getFont(this, com.norvoria.R.font.semi_bold);
                    if (inputFont != null) {
                        fieldView.inputView.setTypeface(inputFont);
                    }

                    Typeface labelFont = androidx.core.content.res.ResourcesCompat.getFont(this, com.norvoria.R.font.semi_bold);
                    if (labelFont != null) {
                        fieldView.labelView.setTypeface(labelFont);
                        fieldView.labelView.setTextColor(this.getColor(com.norvoria.R.color.colorPrimaryApp));
                    }

                    // A 10 by 15 pixel spacer goes in front of each text field.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 15);
                    View space = new View(this);
                    space.setLayoutParams(params);
                    ((LinearLayout)this.getBinding().llFieldDetails).addView(space);
                    ((LinearLayout)this.getBinding().llFieldDetails).addView(fieldView);
                } else {
                    // Master and choice fields become dropdowns, tagged the same way but added
                    // without a spacer.
                    dropdownView = new CommonSpinnerView(this, null, 6);
                    CommonSpinnerView spinner = dropdownView;
                    spinner.setTag(this.fieldTagPrefix + name);
                    spinner.setLabel(hint);
                    spinner.setRequired(required);
                    ((LinearLayout)this.getBinding().llFieldDetails).addView(spinner);
                }
            }

            // Runs after all views are added because it scans the children for dropdowns.
            this.updateSelectedField();
        }
    }

    /**
     * Shows the operator's name and its image card, loading the image by service id; throws if no
     * operator is selected or it has no service id.
     */
    public final void showSelectedOperator() {
        TextView nameView = (TextView)this.getBinding().tvOprName;
        OperatorItem operator = this.selectedOperator;
        Intrinsics.checkNotNull(operator);
        nameView.setText(operator.serviceName);
        ((CardView)this.getBinding().cvOprImg).setVisibility(View.VISIBLE);
        OperatorItem current = this.selectedOperator;
        Intrinsics.checkNotNull(current);
        String operatorId = current.serviceID;
        Intrinsics.checkNotNull(operatorId);
        ImageLoader.load(this, "", "", operatorId, (ImageView)this.getBinding().ivOprImg, new MultiTaskCallback(4));
    }


    /**
     * Serialises the form twice, once as id|value data for the request and once as readable lines
     * for the summary, then asks for confirmation. The data string goes to the confirm callback,
     * and nothing is shown if validation fails.
     */
    public final void confirmPayment() {
        if (this.selectedOperator == null) {
            AlertHelper.showAlert(2, this, "Field Missing!", "Please select operator first");
        } else {
            final String formData = this.collectFormData(false, false);
            if (formData == null) {
                return;
            }

            String messageText = this.collectFormData(false, true);
            OperatorItem operator = this.selectedOperator;
            Intrinsics.checkNotNull(operator);
            AlertHelper.showConfirm(this, "Bill Pay Summary!!\n\nService : " + operator.serviceName + "\n" + messageText + " \nAre you sure, you want to do bill payment?", true, new UtilityBillSupplier(this, formData, 1));
        }

    }

    /**
     * Writes amountText into the first text field whose input mode is 11, the amount mode set by
     * showFields, or hides that field when enabled is false. Only the first match is touched, and
     * nothing happens when there is no amount field.
     */
    public final void fillAmountField(String amountText, boolean enabled) {
        Intrinsics.checkNotNullParameter(amountText, "amount");
        int i = 0;

        for(int count = ((LinearLayout)this.getBinding().llFieldDetails).getChildCount(); i < count; ++i) {
            View child = ((LinearLayout)this.getBinding().llFieldDetails).getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
            if (child instanceof SmartInputField && ((SmartInputField)child).inputMode == 11) {
                if (!enabled) {
                    child.setVisibility(View.GONE);
                    return;
                }

                child.setVisibility(View.VISIBLE);
                ((SmartInputField)child).setText(amountText);
                return;
            }
        }

    }

    /**
     * Collects the dropdowns in child order and, when selectedIndex points at one of them, posts
     * its field id, so tag FIELD_CIRCLE gives CIRCLE. Nothing is posted when there are no
     * dropdowns or when selectedIndex equals their count.
     */
    public final void updateSelectedField() {
        ArrayList dropdowns = new ArrayList();

        for(int i = 0; i < ((LinearLayout)this.getBinding().llFieldDetails).getChildCount(); ++i) {
            View child = ((LinearLayout)this.getBinding().llFieldDetails).getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(child, "getChildAt(...)");
            if (child instanceof CommonSpinnerView) {
                dropdowns.add(child);
            }
        }

        if (!dropdowns.isEmpty() && dropdowns.size() != this.selectedIndex && ((CommonSpinnerView)dropdowns.get(this.selectedIndex)).getTag() != null) {
            String tag = (((CommonSpinnerView)dropdowns.get(this.selectedIndex)).getTag().toString());
            String prefix = this.fieldTagPrefix;
            // Case-sensitive literal removal of the prefix.
            String fieldKey = StringsKt.replace(tag, prefix, "", false);
            this.selectedFieldLiveData.setValue(fieldKey);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each required view is looked up in turn, and id is set before each lookup so that a
        // missing view can be named by its resource name at the end of the method.
        View rootView = this.getLayoutInflater().inflate(com.norvoria.R.layout.activity_utility_bill, null, false);
        int id = com.norvoria.R.id.btnPay;
        Button btnPay = (Button)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.btnPay);
        if (btnPay != null) {
            id = com.norvoria.R.id.btnVerify;
            Button btnVerify = (Button)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.btnVerify);
            if (btnVerify != null) {
                id = com.norvoria.R.id.cvOprImg;
                CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.cvOprImg);
                if (cardView != null) {
                    id = com.norvoria.R.id.ivOprImg;
                    ImageView imgView = (ImageView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.ivOprImg);
                    if (imgView != null) {
                        id = com.norvoria.R.id.llFieldDetails;
                        LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.llFieldDetails);
                        if (layout != null) {
                            id = com.norvoria.R.id.llOperator;
                            LinearLayout layout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.llOperator);
                            if (layout2 != null) {
                                NestedScrollView scrollView = (NestedScrollView)rootView;
                                id = com.norvoria.R.id.tvCircle;
                                // tvCircle must exist but is not kept in the binding.
                                if ((TextView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.tvCircle) != null) {
                                    id = com.norvoria.R.id.tvOprName;
                                    TextView txtView = (TextView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.tvOprName);
                                    if (txtView != null) {
                                        id = com.norvoria.R.id.tvVerifiedDetails;
                                        TextView verifiedView = (TextView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.tvVerifiedDetails);
                                        if (verifiedView != null) {
                                            id = com.norvoria.R.id.txtMessage;
                                            TextView txtView1 = (TextView)ViewBindings.findChildViewById(rootView, com.norvoria.R.id.txtMessage);
                                            if (txtView1 != null) {
                                                this.binding = new ActivityUtilityBillBinding(scrollView, btnPay, btnVerify, cardView, imgView, layout, layout2, txtView, verifiedView, txtView1);
                                                this.setContentView((NestedScrollView)this.getBinding().root);
                                                AppDatabase db = AppDatabase.lock.getInstance(this);
                                                this.dao = new BillDao(db.getOperatorDao());
                                                Intent intent = this.getIntent();
                                                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                                                Serializable serializable;
                                                // From API 33 the extra is read through
                                                // IntentCompat; below that, the NAV_DATA extra is
                                                // kept only when it is a NavData and becomes null
                                                // otherwise.
                                                if (Build.VERSION.SDK_INT >= 33) {
                                                    serializable = IntentCompat.getSerializable(intent);
                                                } else {
                                                    Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
                                                    serializable = (NavData) (!(serializableExtra instanceof NavData) ? null
                                                            : serializableExtra);
                                                }

                                                NavData navData = (NavData)serializable;
                                                // Starting the screen without navigation data throws
                                                // here.
                                                Intrinsics.checkNotNull(navData);
                                                // serType is optional, and serviceType stays empty
                                                // without it.
                                                if (navData.extras.get("serType") != null) {
                                                    this.serviceType = String.valueOf(navData.extras.get("serType"));
                                                }

                                                // Only the exact string true sets isGPlay; a missing
                                                // key becomes the string null and so gives false.
                                                this.isGPlay = String.valueOf(navData.extras.get("isGPlay")).equals("true");
                                                this.setToolbarTitle("" + navData.title);
                                                // With this activity as lifecycle owner, each
                                                // observer only receives values while the activity
                                                // is started and is removed when it is destroyed.
                                                MutableLiveData responseLiveData = this.getViewModel().responseLiveData;
                                                UtilityBillCallback resHandler = new UtilityBillCallback(this, 4);
                                                responseLiveData.observe(this, new CallbackObserver(resHandler, 3));
                                                UtilityBillCallback fieldHandler = new UtilityBillCallback(this, 5);
                                                CallbackObserver fieldObserver = new CallbackObserver(fieldHandler, 3);
                                                this.fieldsLiveData.observe(this, fieldObserver);
                                                UtilityBillCallback selectionHandler = new UtilityBillCallback(this, 6);
                                                CallbackObserver selectionObserver = new CallbackObserver(selectionHandler, 3);
                                                this.selectedFieldLiveData.observe(this, selectionObserver);
                                                View operatorLayout = (LinearLayout)this.getBinding().llOperator;
                                                UtilityBillCallback operatorHandler = new UtilityBillCallback(this, 0);
                                                // Taps on the operator row go to UtilityBillCallback
                                                // variant 0, and taps on the pay button to variant
                                                // 3.
                                                operatorLayout.setOnClickListener(new ActionClickListener(1, operatorHandler));
                                                View payButton = (Button)this.getBinding().btnPay;
                                                UtilityBillCallback payHandler = new UtilityBillCallback(this, 3);
                                                payButton.setOnClickListener(new ActionClickListener(1, payHandler));
                                                // The start-up coroutine runs in the lifecycle
                                                // scope, so it is cancelled when the activity is
                                                // destroyed.
                                                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 6));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null; id holds the view that was missing.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
