/*
 * Builds and submits the bill payment form of one biller. onCreate requests the biller's field
 * list, handleDetails turns the reply into rows, and buildForm fills detail_container with a
 * tagged EditText or Spinner for each field, recording each field in fieldArray and the tag that
 * carries the amount in amountTag. validateForm, collectData, fetchBill and payBill find those
 * views again by tag, so they depend on buildForm having run. collectData writes the amount input
 * into the amount field before it reads the form. handleResponse receives both the bill fetch
 * reply and the payment reply and tells them apart by whether STMSG is an object or text.
 */
package com.nornenix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.TextWatcherDispatcher;
import app.callbacks2.ResponseDispatcher;
import app.clicks.DispatchClickListener;
import app.listeners.BillDao;
import app.listeners.DropdownItem;
import app.listeners.MultiRoleDelegate;
import app.listeners.UtilityDetailsCallback;
import app.model.BillField;
import app.sync.OptionList;

import com.norvoria.R;

import md.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bill payment form of one biller (extras serid, sernm, sertpid, pagenm from the biller list).
 * The biller's fields come from NPWA_UBGetFieldList (ResponseDispatcher default kind ->
 * handleDetails): text fields are EditTexts tagged "FIELD" + id in detail_container, "master" and
 * "choice" fields are Spinners tagged "spinner" + id whose options come from NPWA_UBGetMasterList
 * (UtilityDetailsCallback 0). Fetch Bill asks NPWA_UBVerifyBill (BillDao 0 -> handleResponse).
 * Pay builds the summary (DispatchClickListener 8); Yes (ReportBinding 14) calls payBill, which
 * verifies the bill (MultiRoleDelegate 0) and on success sends NPWA_UBBillPayment with
 * requestData; its reply comes back through UtilityDetailsCallback 1 to handleResponse.
 */
public final class NPUtilityDetails extends MainActivity {
    public static final int UNUSED_ZERO = 0;

    public String serviceId = "";
    public String serviceName = "";
    public String serviceTypeId = "";
    public String pageName = "";
    /** The form's values as "id|value" pairs joined by "$", sent as DATA. */
    public String requestData = "";
    /** The summary shown before paying, built by DispatchClickListener 8. */
    public String confirmMessage = "";
    /** Tag of the EditText in detail_container that carries the amount into the form data. */
    public String amountTag = "FIELDAMT";
    /**
     * BillField entries in the order the biller listed them. It is null until the first field-list
     * reply is parsed, which is how validateForm and fetchBill know the form is not built yet.
     */
    public ArrayList fieldArray;
    /** Options of the drop-down field whose master list is being loaded. */
    public OptionList optionList;
    /**
     * Each drop-down field that buildForm creates replaces these fields, so they hold the adapter
     * of the last drop-down created.
     */
    public ArrayAdapter adapter;
    public ChoiceAdapter choiceAdapter;
    /**
     * The amount, discount and total inputs below the form. The total is derived from the other
     * two, and collectData copies the amount into the biller's amount field.
     */
    public EditText amountInput;
    public EditText discountInput;
    public EditText totalInput;
    /**
     * Views looked up by id, filled lazily by findCachedViewById.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_details);
        Intent intent = getIntent();
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so these four fields are never null.
        this.serviceId = String.valueOf(intent.getStringExtra("serid"));
        this.serviceName = String.valueOf(intent.getStringExtra("sernm"));
        this.serviceTypeId = String.valueOf(intent.getStringExtra("sertpid"));
        this.pageName = String.valueOf(intent.getStringExtra("pagenm"));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle(this.serviceName);
        }
        ((TextView) findCachedViewById(R.id.tv_npsername)).setText(this.serviceName);
        this.amountInput = (EditText) findCachedViewById(R.id.et_npbillamount);
        this.discountInput = (EditText) findCachedViewById(R.id.et_npbilldiscount);
        this.totalInput = (EditText) findCachedViewById(R.id.et_npbilltotal);
        // The total (amount + discount, TextWatcherDispatcher 9) is worked out once the amount is a
        // number; until then it stays empty.
        TextWatcherDispatcher totalWatcher = new TextWatcherDispatcher(this, 9);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both inputs, so a change to either one recomputes or clears
                // the total. For example, amount "100" with discount "" or "5" passes, while
                // amount "100." or discount "abc" fails and the total is emptied.
                String discount = discountInput.getText().toString();
                if (isNumber(amountInput.getText().toString()) && (discount.isEmpty() || isNumber(discount))) {
                    // The edited text is handed to the total dispatcher as if it had been typed
                    // whole, with start 0 and count set to its length.
                    totalWatcher.onTextChanged(s, 0, 0, s.length());
                } else {
                    totalInput.setText("");
                }
            }
        };
        this.amountInput.addTextChangedListener(watcher);
        this.discountInput.addTextChangedListener(watcher);
        findCachedViewById(R.id.btn_npfetchbill).setOnClickListener(v -> fetchBill());
        Button pay = (Button) findCachedViewById(R.id.btn_npbillpay);
        pay.setOnClickListener(v -> {
            // Validation runs before the summary, so no summary appears for an incomplete form.
            if (validateForm()) {
                new DispatchClickListener(8, this, this.serviceName).onClick(v);
            }
        });
        // The progress dialog stays up until handleDetails hides it.
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWAUBGFL</REQTYPE><SID>" + this.serviceId + "</SID>", "NPWA_UBGetFieldList", this,
                new ResponseDispatcher(26, this));
    }

    public final View findCachedViewById(int id) {
        // Only views that are found get cached, so an id with no view is searched again on each
        // call. The dynamic fields in detail_container are found by tag instead and never pass
        // through this cache.
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    public final EditText getAmountField() {
        return this.amountInput;
    }

    public final EditText getDiscountField() {
        return this.discountInput;
    }

    public final EditText getTotalField() {
        return this.totalInput;
    }

    private LinearLayout detailContainer() {
        return (LinearLayout) findCachedViewById(R.id.detail_container);
    }

    /**
     * Field-list reply: STMSG is an array (or one object) of FLDID, FLDNAME, FLDTYPE, MAXLEN,
     * ISAF (the amount field), ISMND; ISVBE 1 shows Fetch Bill. The form is rebuilt from it.
     */
    public static void handleDetails(NPUtilityDetails activity, JSONObject object) {
        // The dialog is hidden first so it closes whether the reply succeeds, fails or cannot be
        // parsed.
        activity.hideProgressDialog();
        try {
            // A nonzero STCODE shows STMSG as the error and leaves the current form as it is.
            if (object.getInt("STCODE") != 0) {
                MainActivity.showErrorDialog(R.drawable.nperror, activity, object.getString("STMSG"));
                return;
            }
            JSONArray rows;
            // STMSG can be a list of fields or a single field object. A single object is wrapped
            // in a one-element array so buildForm handles both the same way.
            if (object.get("STMSG") instanceof JSONArray) {
                rows = object.getJSONArray("STMSG");
            } else {
                rows = new JSONArray().put(object.getJSONObject("STMSG"));
            }
            // ISVBE is read from the top-level reply, not from a field row. If it is absent it
            // counts as 0, which hides Fetch Bill.
            activity.buildForm(rows, object.optInt("ISVBE", 0) == 1);
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showErrorDialog(R.drawable.nperror, activity, "Data Parsing Error");
        }
    }

    private void buildForm(JSONArray rows, boolean canFetch) throws JSONException {
        LinearLayout container = detailContainer();
        // Clearing the container and starting a new list keeps a repeated field-list reply from
        // doubling the form.
        container.removeAllViews();
        this.fieldArray = new ArrayList();
        String amountFieldId = "";
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            BillField field = new BillField();
            field.id = row.optString("FLDID", "");
            field.label = row.optString("FLDNAME", "");
            field.type = row.optString("FLDTYPE", "");
            this.fieldArray.add(field);
            // Type matching ignores case, so "Master" and "CHOICE" also give a drop-down. Every
            // other type, including an empty one, gives a text field.
            if (field.type.equalsIgnoreCase("master") || field.type.equalsIgnoreCase("choice")) {
                TextView label = new TextView(this);
                label.setText(field.label);
                container.addView(label);
                Spinner spinner = new Spinner(this);
                // The tag "spinner" + id is how validateForm and collectData find this drop-down
                // again.
                spinner.setTag("spinner" + field.id);
                this.optionList = new OptionList();
                this.choiceAdapter = new ChoiceAdapter(this);
                this.adapter = this.choiceAdapter;
                spinner.setAdapter(this.choiceAdapter);
                container.addView(spinner);
                // Each drop-down asks for its own options by field id. These calls are started one
                // after another without waiting, and their replies go to UtilityDetailsCallback.
                callWebService("<REQTYPE>NPWAUBGML</REQTYPE><FID>" + field.id + "</FID>", "NPWA_UBGetMasterList", this,
                        new UtilityDetailsCallback(this, 0));
            } else {
                EditText editText = new EditText(this);
                editText.setTag("FIELD" + field.id);
                editText.setHint(field.label);
                if (field.type.equalsIgnoreCase("numeric")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // If MAXLEN is missing, 0 or negative, the length stays unlimited; a value of 10
                // caps input at 10 characters.
                int maxLength = row.optInt("MAXLEN", 0);
                if (maxLength > 0) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The biller's amount field is filled from the amount input below the form.
                if (row.optInt("ISAF", 0) == 1) {
                    // If several rows carry ISAF 1, each is hidden, but only the last becomes the
                    // amount field.
                    amountFieldId = field.id;
                    editText.setVisibility(View.GONE);
                }
                container.addView(editText);
            }
        }
        // When no row is an ISAF field, a hidden FIELDAMT input is added so collectData always
        // finds a view under amountTag. That input is not in fieldArray, so collectData sends it
        // separately as AMT.
        if (amountFieldId.isEmpty()) {
            EditText amount = new EditText(this);
            amount.setTag("FIELDAMT");
            amount.setVisibility(View.GONE);
            container.addView(amount);
            this.amountTag = "FIELDAMT";
        } else {
            this.amountTag = "FIELD" + amountFieldId;
        }
        findCachedViewById(R.id.btn_npfetchbill).setVisibility(canFetch ? View.VISIBLE : View.GONE);
    }

    /** Every text field must be filled, every drop-down chosen and the amount above zero. */
    private boolean validateForm() {
        // This happens when Pay is pressed before the field list has arrived.
        if (this.fieldArray == null) {
            MainActivity.showErrorDialog(R.drawable.nperror, this, "Biller fields not loaded");
            return false;
        }
        LinearLayout container = detailContainer();
        for (Object item : this.fieldArray) {
            BillField field = (BillField) item;
            if (field.type.equalsIgnoreCase("master") || field.type.equalsIgnoreCase("choice")) {
                Spinner spinner = container.findViewWithTag("spinner" + field.id);
                // Position 0 counts as nothing chosen, as does -1, which is the position when
                // there is no selection.
                if (spinner.getSelectedItemPosition() <= 0) {
                    MainActivity.showErrorDialog(R.drawable.nperror, this, "Please select " + field.label);
                    return false;
                }
            } else if (!("FIELD" + field.id).equals(this.amountTag)) {
                EditText editText = container.findViewWithTag("FIELD" + field.id);
                if (editText.getText().toString().trim().isEmpty()) {
                    MainActivity.showErrorDialog(R.drawable.nperror, this, "Please enter " + field.label);
                    return false;
                }
            }
        }
        String amount = this.amountInput.getText().toString().trim();
        // isNumber runs first so parseDouble only ever sees digits. "0" and "0.00" pass isNumber
        // but fail the above-zero test.
        if (!isNumber(amount) || Double.parseDouble(amount) <= 0) {
            MainActivity.showErrorDialog(R.drawable.nperror, this, "Please enter amount");
            return false;
        }
        return true;
    }

    private static boolean isNumber(String text) {
        // Only plain unsigned decimals match. "12" and "12.50" pass, while "", ".5", "12.", "-3"
        // and "1,000" fail.
        return text.matches("\\d+(\\.\\d+)?");
    }

    /** The form as "id|value" pairs joined by "$"; drop-downs send the chosen option's value. */
    public final String collectData() {
        LinearLayout container = detailContainer();
        ((EditText) container.findViewWithTag(this.amountTag)).setText(this.amountInput.getText().toString());
        StringBuilder data = new StringBuilder();
        for (Object item : this.fieldArray) {
            BillField field = (BillField) item;
            String value;
            if (field.type.equalsIgnoreCase("master") || field.type.equalsIgnoreCase("choice")) {
                Spinner spinner = container.findViewWithTag("spinner" + field.id);
                Object selected = spinner.getSelectedItem();
                // If nothing is selected, or the selection is not a DropdownItem, an empty value
                // is sent.
                value = selected instanceof DropdownItem ? ((DropdownItem) selected).value : "";
            } else {
                value = ((EditText) container.findViewWithTag("FIELD" + field.id)).getText().toString().trim();
            }
            // Example: text field 101 holds "ABC", drop-down 102 has value "7", there is no ISAF
            // field and the amount is "250". The loop gives "101|ABC$102|7$", the step below adds
            // "AMT|250$", and cutting the trailing "$" leaves "101|ABC$102|7$AMT|250".
            data.append(field.id).append("|").append(value).append("$");
        }
        // This applies only when the amount has no biller field of its own.
        if (this.amountTag.equals("FIELDAMT")) {
            data.append("AMT|").append(this.amountInput.getText().toString().trim()).append("$");
        }
        return data.length() > 0 ? data.substring(0, data.length() - 1) : "";
    }

    /** Asks the biller for the current bill of the entered consumer details. */
    public final void fetchBill() {
        // Nothing is sent before the form exists.
        if (this.fieldArray == null) {
            return;
        }
        showProgressDialog(this);
        callWebService("<REQTYPE>NPWAUBVB</REQTYPE><SID>" + this.serviceId + "</SID><DATA>" + collectData() + "</DATA>",
                "NPWA_UBVerifyBill", this, new BillDao(0, this));
    }

    /** After the summary is confirmed: the bill is verified and, on success, paid (MultiRoleDelegate 0). */
    public final void payBill() {
        // The form data is kept in requestData, which the payment step sends after verification
        // succeeds.
        this.requestData = collectData();
        callWebService("<REQTYPE>NPWAUBVB</REQTYPE><SID>" + this.serviceId + "</SID><DATA>" + this.requestData + "</DATA>",
                "NPWA_UBVerifyBill", this, new MultiRoleDelegate(0, this));
    }

    /**
     * Reply of the bill fetch and of the payment. A bill (STMSG object with BILLRESP or BAMT) fills
     * the amount; a text STMSG is the payment result, shown and kept as responseMessage.
     */
    public static void handleResponse(NPUtilityDetails activity, JSONObject object) {
        activity.hideProgressDialog();
        try {
            if (object.getInt("STCODE") != 0) {
                MainActivity.showErrorDialog(R.drawable.nperror, activity, object.getString("STMSG"));
                return;
            }
            Object message = object.get("STMSG");
            if (message instanceof JSONObject) {
                JSONObject bill = (JSONObject) message;
                // The bill may sit under BILLRESP or be the STMSG object itself.
                JSONObject details = bill.optJSONObject("BILLRESP");
                if (details == null) {
                    details = bill;
                }
                StringBuilder text = new StringBuilder();
                java.util.Iterator<String> keys = details.keys();
                // Every key of the bill is listed as "key : value", one per line, in the order
                // keys() returns them; trim then drops the last newline.
                while (keys.hasNext()) {
                    String key = keys.next();
                    text.append(key).append(" : ").append(details.optString(key)).append("\n");
                }
                if (details.has("BAMT")) {
                    // Setting the amount fires the watcher, so the total is recomputed from the
                    // billed amount.
                    activity.amountInput.setText(details.optString("BAMT"));
                }
                MainActivity.showMessageDialog(R.drawable.npsuccess, activity, text.toString().trim());
                return;
            }
            activity.responseMessage = object.getString("STMSG");
            // Emptying the amount makes the watcher clear the total too, which leaves the form
            // ready for another payment.
            activity.amountInput.setText("");
            activity.discountInput.setText("");
            MainActivity.showMessageDialog(R.drawable.npsuccess, activity, activity.responseMessage);
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showErrorDialog(R.drawable.nperror, activity, "Data Parsing Error");
        }
    }

    @Override
    public final void onBackPressed() {
        // When a session is active and a service type is set, the session is closed instead of
        // returning to the biller list. finish runs only when the close reply arrives.
        if (AppConfig.sessionActive && !AppConfig.serType.equals("")) {
            callWebService("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, response -> finish());
            return;
        }
        // Otherwise the biller list is reopened with the service type and page this screen came
        // from.
        Intent intent = new Intent(this, NPUtilityService.class);
        intent.putExtra("sertype", this.serviceTypeId);
        intent.putExtra("pagenm", this.pageName);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        super.onBackPressed();
    }

    /** Drop-down adapter of a master or choice field; its rows are DropdownItems shown by label. */
    public static final class ChoiceAdapter extends ArrayAdapter<DropdownItem> {
        public ChoiceAdapter(Context context) {
            // The adapter starts with an empty list; options are added later.
            super(context, android.R.layout.simple_spinner_item, new ArrayList<>());
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        /**
         * Copies the item's label and value into an Option.
         */
        public Option getOption(int position) {
            DropdownItem item = getItem(position);
            return new Option(item.label, item.value);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's text is replaced by the item's label, so DropdownItem's toString is never
            // what the user sees.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).label);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The open drop-down list gets the same label replacement as the closed spinner.
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setText(getItem(position).label);
            return view;
        }
    }

    /** One drop-down option: its shown name and the value sent. */
    public static final class Option {
        public final String name;
        public final String value;

        public Option(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
