/*
 * Uploads one KYC document image, either for the signed-in user or for a chosen member. onCreate
 * wires the views and registers two result launchers: the picker's result feeds onImagePicked,
 * which starts the cropper, and the crop result feeds onImageCropped, which compresses the image
 * into documentBase64. upload checks the document type, member and image, then makes its request
 * through the ServiceRequester view model. That model's response LiveData drives onUploadResponse,
 * which toggles the progress dialog, shows errors and, on success, stores the user's own KYC
 * status and closes the screen.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.ActivityLoadCoroutine;
import app.callbacks.CheckedChangeDispatcher;
import app.callbacks.KycValueSupplier;
import app.clicks.ActionClickListener;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;
import app.listeners.BillDao;
import app.viewmodel.ServiceRequester;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView.CropResult;
import com.canhub.cropper.CropImageView.Guidelines;
import com.norvoria.preference.AppDatabase;

import databinding.ActivityKycBinding;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import models.NavData;

import org.json.JSONObject;

import service.ServiceType;

/**
 * KYC screen: the user's own KYC or, for a distributor, the KYC of a downline member picked from
 * the member spinner (filled from the member table). The user picks the document type and an image
 * from the gallery, crops it (CanHub cropper), and uploads it (UploadKYC); the reply carries the
 * member's new KYC status.
 */
public final class KYCActivity extends ParentActivity {
    public static final int INITIAL_STATE = 0;
    public ActivityKycBinding binding;
    public BillDao repository;
    public final ArrayList<app.models.MemberInfo> selectedInfo = new ArrayList<>();
    /** The cropped document image, JPEG within 200 KB, Base64 without line breaks; "" until one is picked. */
    public String documentBase64 = "";
    public ActivityResultLauncher<Intent> pickLauncher;
    public ActivityResultLauncher<CropImageContractOptions> cropLauncher;
    /**
     * ViewModelLazy takes the store, factory and creation-extras producers in that order. The view
     * model is created on the first getValue and reused after that.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ServiceRequester.class),
            new KycValueSupplier(this, 0), new KycValueSupplier(this, 1), new KycValueSupplier(this, 2));

    public final ActivityKycBinding getBinding() {
        return this.binding;
    }

    /**
     * This and the next two methods return the activity's view model store, default factory and
     * default creation extras.
     */
    public final ViewModelStore provideFirst() {
        return getViewModelStore();
    }

    public final ViewModelProvider.Factory provideSecond() {
        return getDefaultViewModelProviderFactory();
    }

    public final CreationExtras provideThird() {
        return getDefaultViewModelCreationExtras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityKycBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        Serializable extra = getIntent().getSerializableExtra("NAV_DATA");
        // Without a NavData extra the title is "KYC". A NavData whose title is null shows "null",
        // because of the string concatenation.
        setToolbarTitle(extra instanceof NavData ? ((NavData) extra).title + "" : "KYC");
        this.binding.selfCheck.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));
        this.repository = new BillDao(AppDatabase.lock.getInstance(this).getOperatorDao());
        // The coroutine runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityLoadCoroutine(this, null, 2));
        ArrayList<String> docTypes = new ArrayList<>(Arrays.asList("PAN Card", "Aadhaar Card (Front)", "Aadhaar Card (Back)", "Shop Photo"));
        // This list is parallel to docTypes, so PAN Card sends DOCTYPE 1 and Shop Photo sends 4.
        ArrayList<String> docIds = new ArrayList<>(Arrays.asList("1", "2", "3", "4"));
        this.binding.docTypeSpinner.setItemsWithDefaults(docTypes, docIds, "Select Document Type");
        // Both launchers are registered during onCreate because the Activity Result API requires
        // registration before the activity is started.
        this.pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onImagePicked(result));
        this.cropLauncher = registerForActivityResult(new CropImageContract(), result -> onImageCropped(result));
        this.binding.chooseButton.setOnClickListener(new ActionClickListener(1, (Function1<Object, Object>) v -> {
            pickLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
            return Unit.INSTANCE;
        }));
        this.binding.uploadButton.setOnClickListener(new ActionClickListener(1, (Function1<Object, Object>) v -> {
            upload();
            return Unit.INSTANCE;
        }));
        ((ServiceRequester) viewModel.getValue()).response.observe(this, response -> onUploadResponse((ApiResponse) response));
    }

    /** A picked image goes through the cropper, with guidelines drawn on the crop frame. */
    private void onImagePicked(ActivityResult result) {
        // A cancelled pick or a result with no data starts no crop.
        Uri uri = result.getResultCode() == RESULT_OK && result.getData() != null ? result.getData().getData() : null;
        if (uri != null) {
            CropImageOptions cropOptions = new CropImageOptions();
            cropOptions.guidelines = Guidelines.ON;
            cropLauncher.launch(new CropImageContractOptions(uri, cropOptions));
        }
    }

    /** The cropped image, as JPEG within 200 KB (quality lowered in steps of 5), is shown and kept. */
    private void onImageCropped(CropResult cropResult) {
        if (cropResult.getError() != null) {
            AlertHelper.showAlert(2, this, "Error!", "Image crop failed: " + cropResult.getError().getMessage());
            return;
        }
        // A crop that yields no content URI is ignored.
        Uri uri = cropResult.getUriContent();
        if (uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream original = new ByteArrayOutputStream();
            ByteStreamsKt.copyTo(in, original, 8192);
            byte[] bytes = original.toByteArray();
            // decodeByteArray returns null for data it cannot decode. The compress call then
            // throws, and the catch reports the image as unreadable.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            byte[] jpeg;
            int quality = 100;
            // The loop tries quality 100, then 95, 90 and so on while the JPEG is larger than
            // 204800 bytes. The last try is at quality 10: after it quality becomes 5 and the loop
            // ends whatever the size. For example, 260 KB at 100 and 190 KB at 95 stops at 95.
            do {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                jpeg = out.toByteArray();
                quality -= 5;
            } while (jpeg.length > 204800 && quality > 5);
            binding.documentImage.setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            // documentBase64 only changes after a successful compress, so a failed crop or read
            // keeps the previous image.
            documentBase64 = Base64.encodeToString(jpeg, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("TAG", "Error: " + e);
            AlertHelper.showAlert(2, this, "Error!", "Image could not be read");
        }
    }

    /** Sends the document for the user (KYC for myself) or for the member picked. */
    public final void upload() {
        // Each validated view returns null to stop the upload. The checks run in order: document
        // type, then member, then image.
        String docType = binding.docTypeSpinner.getValidatedValue();
        if (docType == null) {
            return;
        }
        // For the user's own KYC, MEMBERCODE is sent empty.
        String memberCode = "";
        if (!binding.selfCheck.isChecked()) {
            memberCode = binding.mainContainer.getValidatedValue();
            if (memberCode == null) {
                return;
            }
        }
        if (documentBase64.isEmpty()) {
            AlertHelper.showAlert(2, this, "Error!", "Please choose the document image");
            return;
        }
        ServiceRequester.request((ServiceRequester) viewModel.getValue(), this, "<REQTYPE>UKYC</REQTYPE><MEMBERCODE>" + memberCode
                + "</MEMBERCODE><DOCTYPE>" + docType + "</DOCTYPE><DOCIMG>" + documentBase64 + "</DOCIMG>", "UploadKYC",
                ServiceType.SERVICE, false, 48);
    }

    private void onUploadResponse(ApiResponse response) {
        // A loading state shows the dialog, and any other state dismisses it if it is showing.
        if (response.loading) {
            ProgressDialogHelper.show(this);
        } else if (ProgressDialogHelper.dialog != null && ProgressDialogHelper.dialog.isShowing()) {
            ProgressDialogHelper.dialog.dismiss();
        }
        // An error is shown, but processing still continues to the data check.
        if (response.error != null) {
            Log.e("TAG", "Error: " + response.error);
            AlertHelper.showAlert(2, this, "Error!", response.error);
        }
        if (response.data == null) {
            return;
        }
        JSONObject reply = response.data.optJSONObject("MRRESP");
        // STCODE is compared as text, so both a numeric 0 and the string "0" pass.
        if (reply == null || !reply.optString("STCODE").equals("0")) {
            AlertHelper.showAlert(2, this, "Error!", reply == null ? "Unknown Response" : reply.optString("STMSG"));
            return;
        }
        // The user's own status goes into the session, which the home's KYC prompt reads.
        if (binding.selfCheck.isChecked() && reply.has("KYCSTATUS")) {
            UserSession.kycStatus$delegate.setValue(reply.optString("KYCSTATUS"), UserSession.properties[42]);
            UserSession.kycMessage$delegate.setValue(reply.optString("KYCMSG"), UserSession.properties[43]);
        }
        // The screen closes only when the user dismisses the success alert.
        AlertHelper.showAlertWithCallback(this, 1, "KYC Uploaded!", reply.optString("STMSG"), false, () -> {
            finish();
            return Unit.INSTANCE;
        });
    }
}
