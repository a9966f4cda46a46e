/*
 * Sets up a bank account form whose account type spinner offers Saving and Current. It wires the
 * scan, list, add and reset buttons to SelfBankResponseHandler variants and first requests the
 * bank list. One response LiveData carries the answer to every request, so apiCallType has to be
 * set immediately before each request is sent: BANK for the list, and SELF_BANK_ADD or
 * SELF_BANK_EDIT for a submit. A scanned document or a picked image fills the form and its
 * preview, and clearForm takes it back to add mode.
 */
package com.norvoria.activity;

import android.text.TextUtils;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.norvoria.customViews.CommonSpinnerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.DelegatingObserver;
import app.callbacks.SelfBankResponseHandler;
import app.clicks.ActionClickListener;
import app.core.types.ActionKind;
import app.dialogs.AlertHelper;
import app.documents.DocumentType;
import app.documents.ScanResult;
import app.events.IntentCompat;
import app.scanner.DocumentScanner;
import app.viewmodel.ServiceRequester;
import databinding.ActivitySelfBankBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import models.NavData;
import picker.PickResult;
import service.ServiceType;

/**
 * The member's own settlement bank accounts: the form adds one (ASB) or, after picking one from
 * the list (GetMemberSelfBank), edits it; a cheque, passbook or statement scan fills the form.
 * Replies go to SelfBankResponseHandler 0, which reads apiCallType to tell them apart.
 */
public final class SelfBankActivity extends ParentActivity {
    public static final int DEFAULT_SELECTION = 0;

    public ActivitySelfBankBinding binding;
    /**
     * The view model is created on the first getValue and kept in this activity's store, so every
     * request and the observer share one instance.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    /**
     * The observer reads this field to tell which request the current reply answers; a request
     * sent without setting it would be read as the previous kind.
     */
    public ActionKind apiCallType;
    /**
     * This field is null until onCreate has run.
     */
    public DocumentScanner docScanner;

    public final ActivitySelfBankBinding getBinding() {
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelfBankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // On API 33 and above the IntentCompat helper reads the extra; below that, the older
        // getSerializableExtra is used. When the value is not a NavData, the toolbar title is left
        // unchanged.
        Serializable navData = Build.VERSION.SDK_INT >= 33 ? IntentCompat.getNavData(intent) : intent.getSerializableExtra("NAV_DATA");
        if (navData instanceof NavData) {
            setToolbarTitle(((NavData) navData).title + "");
        }
        ArrayList types = new ArrayList(Arrays.asList("Saving", "Current"));
        // Both lists hold the same two entries, but each is a separate ArrayList, so a change to
        // one does not reach the other.
        binding.accountTypeSpinner.setItemsWithDefaults(types, new ArrayList(types), "Select Account Type");
        // A scan fills the form with what was read from the document.
        docScanner = new DocumentScanner(this, (type, result) -> {
            // The document type argument is ignored; every scan goes through fillFromScan.
            fillFromScan((ScanResult) result);
            return Unit.INSTANCE;
        });
        ((ServiceRequester) viewModel.getValue()).response.observe(this, new DelegatingObserver(new SelfBankResponseHandler(this, 0), 13));
        binding.scanChequeButton.setOnClickListener(new ActionClickListener(1, new SelfBankResponseHandler(this, 2)));
        binding.scanPassbookButton.setOnClickListener(new ActionClickListener(1, new SelfBankResponseHandler(this, 3)));
        binding.scanStatementButton.setOnClickListener(new ActionClickListener(1, new SelfBankResponseHandler(this, 4)));
        binding.listButton.setOnClickListener(new ActionClickListener(1, new SelfBankResponseHandler(this, 5)));
        binding.addButton.setOnClickListener(new ActionClickListener(1, new SelfBankResponseHandler(this, 6)));
        binding.resetButton.setOnClickListener(new ActionClickListener(1, new SelfBankResponseHandler(this, 1)));
        // This must be set before the request so that its reply is read as the bank list.
        apiCallType = ActionKind.BANK;
        ServiceRequester.request((ServiceRequester) viewModel.getValue(), this, "<REQTYPE>GBL</REQTYPE><TYPE>1</TYPE>", "GetBankList",
                ServiceType.SERVICE, false, 48);
    }

    /** Back to an empty add form. */
    public final void clearForm() {
        // Both spinners go back to index 0, the default entry.
        binding.bankSpinner.setDefaultSelection(0);
        binding.accountTypeSpinner.setDefaultSelection(0);
        binding.branchNameField.clear();
        binding.accountNumberField.clear();
        binding.accountNameField.clear();
        binding.ifscField.clear();
        binding.defaultSwitch.setChecked(false);
        binding.attachmentImage.setVisibility(View.GONE);
        // The edit controls are hidden and the add button is shown again.
        binding.editLayout.setVisibility(View.GONE);
        binding.addButton.setVisibility(View.VISIBLE);
    }

    /** Sends the form as a new bank, or as an edit of record autoNo. */
    public final void submitSelfBank(String autoNo, boolean isEdit) {
        // Because || short-circuits, validation stops at the first field that fails, and the
        // fields after it are not checked on that attempt. Nothing is sent when any check fails.
        String bankId = binding.bankSpinner.getValidatedValue();
        if (bankId == null || !binding.branchNameField.validate(true) || !binding.accountNumberField.validate(true)
                || !binding.accountNameField.validate(true) || !binding.ifscField.validate(true)) {
            return;
        }
        String accountType = binding.accountTypeSpinner.getValidatedValue();
        // The account type is checked only after the bank and all four text fields have passed.
        if (accountType == null) {
            return;
        }
        // Free text is escaped, so a branch name of "A & B" is sent as "A &amp; B", while bankId
        // and accountType go in unchanged. ISD is 1 when the default switch is on and 0 otherwise.
        String fields = "<BANKID>" + bankId + "</BANKID><BRNM>" + xmlEscape(binding.branchNameField.getText()) + "</BRNM><ACNO>"
                + xmlEscape(binding.accountNumberField.getText()) + "</ACNO><ACNM>" + xmlEscape(binding.accountNameField.getText()) + "</ACNM><IFSC>"
                + xmlEscape(binding.ifscField.getText()) + "</IFSC><ACTY>" + accountType + "</ACTY><ISD>"
                + (binding.defaultSwitch.isChecked() ? "1" : "0") + "</ISD>";
        // An edit prepends the USB type and the record's AUTONO to the same fields. When adding,
        // autoNo is not used.
        if (isEdit) {
            apiCallType = ActionKind.SELF_BANK_EDIT;
            ServiceRequester.request((ServiceRequester) viewModel.getValue(), this,
                    "<REQTYPE>USB</REQTYPE><AUTONO>" + autoNo + "</AUTONO>" + fields, "UpdateMemberSelfBank", ServiceType.OTHER, false, 48);
        } else {
            apiCallType = ActionKind.SELF_BANK_ADD;
            ServiceRequester.request((ServiceRequester) viewModel.getValue(), this,
                    "<REQTYPE>ASB</REQTYPE>" + fields, "AddMemberSelfBank", ServiceType.OTHER, false, 48);
        }
    }

    /** The picked document image is shown on the form; a failed pick (null) hides it. */
    public final void setAttachmentImage(DocumentType type, PickResult result) {
        // Whether the result itself is null or only its uri is null, the preview is hidden.
        if (result == null || result.uri == null) {
            binding.attachmentImage.setVisibility(View.GONE);
            return;
        }
        binding.attachmentImage.setImageURI(result.uri);
        binding.attachmentImage.setVisibility(View.VISIBLE);
    }

    private static String xmlEscape(Object value) {
        // String.valueOf turns a null into "null" before TextUtils.htmlEncode replaces the markup
        // characters with entities.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private void fillFromScan(ScanResult result) {
        // A failed scan shows the alert and leaves the form as it was.
        if (result == null) {
            AlertHelper.show(2, this, "Error!", "Document could not be read");
            return;
        }
        // For bank documents the scan gives the holder as name, the account as number, the branch
        // as address, the IFSC as secondaryNumber and the account type as amount.
        binding.accountNameField.setText(result.name);
        binding.accountNumberField.setText(result.number);
        binding.branchNameField.setText(result.address);
        binding.ifscField.setText(result.secondaryNumber);
        // An empty account type leaves the spinner's current selection in place.
        if (result.amount.length() > 0) {
            binding.accountTypeSpinner.selectByLabel(result.amount);
        }
        // Without a bitmap, the preview keeps whatever state it already had.
        if (result.image != null) {
            binding.attachmentImage.setImageBitmap(result.image);
            binding.attachmentImage.setVisibility(View.VISIBLE);
        }
    }
}
