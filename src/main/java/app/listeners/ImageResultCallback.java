/*
 * Runs the profile screen's document-photo flow through three activity-result callbacks chosen by
 * mode. Mode 0 takes a gallery pick and mode 1 a camera capture, and both launch the image cropper
 * with guidelines shown through the activity's permissionLauncher. The default mode takes the crop
 * result, reads the cropped bytes and recompresses them as JPEG until they fit in 200 KB. It then
 * shows the image, stores its Base64 text and reports both sizes for the slot named by
 * pendingImageType, which the activity must set before the flow starts.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView.CropResult;
import com.canhub.cropper.CropImageView.Guidelines;

import kotlin.io.ByteStreamsKt;

import com.norvoria.R;
import com.nornenix.NPEditeProfile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ImageResultCallback implements ActivityResultCallback {
    /**
     * Chooses the result type this instance handles: 0 an ActivityResult from a pick, 1 a Boolean
     * from a camera capture, and anything else a CropResult. The contract it is registered with
     * must match, or the cast throws.
     */
    public final int mode;
    public final NPEditeProfile activity;

    public ImageResultCallback(NPEditeProfile nPEditeProfile, int i) {
        this.mode = i;
        this.activity = nPEditeProfile;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                NPEditeProfile nPEditeProfile = this.activity;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // -1 is Activity.RESULT_OK, so a cancelled pick is ignored, and so is a result
                // with no Intent or no data Uri.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            // permissionLauncher is used here as the crop launcher, so it must be
                            // registered for a contract that accepts CropImageContractOptions.
                            ActivityResultLauncher resultLauncher = nPEditeProfile.permissionLauncher;
                            CropImageOptions cropOptions = new CropImageOptions();
                            cropOptions.guidelines = Guidelines.ON;
                            resultLauncher.launch(new CropImageContractOptions(data, cropOptions));
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                Boolean bool = (Boolean) obj;
                NPEditeProfile nPEditeProfile2 = this.activity;
                Intrinsics.checkNotNullExpressionValue(bool, "success");
                // The camera contract reports only success. The photo itself sits at
                // cameraImageUri, which the activity must set before it launches the camera.
                if (bool.booleanValue()) {
                    Uri uri = nPEditeProfile2.cameraImageUri;
                    if (uri != null) {
                        ActivityResultLauncher resultLauncher2 = nPEditeProfile2.permissionLauncher;
                        CropImageOptions cropOptions2 = new CropImageOptions();
                        cropOptions2.guidelines = Guidelines.ON;
                        resultLauncher2.launch(new CropImageContractOptions(uri, cropOptions2));
                        return;
                    }
                    // Reached when cameraImageUri was never set: this throws an
                    // uninitialized-property exception instead of starting the crop.
                    Intrinsics.throwUninitializedPropertyAccessException("cameraImageUri");
                    throw null;
                }
                return;
            default:
                CropResult cropResult = (CropResult) obj;
                NPEditeProfile nPEditeProfile3 = this.activity;
                // A non-null error means the crop failed, and it is handled by the toast branch at
                // the end.
                if (cropResult.getError() == null) {
                    Uri uri2 = cropResult.getUriContent();
                    // A crop without a content Uri is dropped silently.
                    if (uri2 != null) {
                        try {
                            // Reads the whole cropped file into memory. If the resolver returns no
                            // stream, bArr stays null and checkNotNull below throws, which the
                            // catch turns into the error toast.
                            InputStream openInputStream = nPEditeProfile3.getContentResolver().openInputStream(uri2);
                            byte[] bArr = null;
                            if (openInputStream != null) {
                                try {
                                    // The buffer starts at the larger of 8 KB and the stream's
                                    // available() estimate to avoid regrowth, and the finally
                                    // block closes the stream even if copying fails.
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                                    ByteStreamsKt.copyTo(openInputStream, byteArrayOutputStream, 8192);
                                    bArr = byteArrayOutputStream.toByteArray();
                                    Intrinsics.checkNotNullExpressionValue(bArr, "toByteArray(...)");
                                } finally {
                                    openInputStream.close();
                                }
                            }
                            // Original size in whole kilobytes, truncated: 250,000 bytes gives
                            // 244.
                            int length = bArr != null ? bArr.length / 1024 : 0;
                            Intrinsics.checkNotNull(bArr);
                            // decodeByteArray returns null for data it cannot decode, and the
                            // compress call on that null then throws into the catch.
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
                            int i4 = 100;
                            // Lower the JPEG quality in steps of 5 until the image fits in 200 KB
                            while (true) {
                                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                                decodeByteArray.compress(Bitmap.CompressFormat.JPEG, i4, byteArrayOutputStream2);
                                byte[] byteArray = byteArrayOutputStream2.toByteArray();
                                Intrinsics.checkNotNullExpressionValue(byteArray, "stream.toByteArray()");
                                // Quality is lowered before the size test, so the bytes kept on
                                // exit are from the quality used in that pass, not the lowered
                                // value.
                                i4 -= 5;
                                // The loop ends at 204,800 bytes (200 × 1024) or when quality has
                                // reached 5, so the lowest quality tried is 10 and an image still
                                // over the limit is kept anyway. Example: at 100 it is 300 KB, at
                                // 95 it is 190 KB, so the 95 output is kept.
                                if (byteArray.length <= 204800 || i4 <= 5) {
                                    int length2 = byteArray.length / 1024;
                                    // The compressed bytes are decoded again, so the preview shows
                                    // the JPEG that is stored, not the uncompressed crop.
                                    Bitmap decodeByteArray2 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                    // pendingImageType picks the slot. Each case sets its preview,
                                    // stores the Base64 text and shows both sizes in the success
                                    // colour. An unknown type drops the result, and a null type
                                    // makes the string switch throw into the catch.
                                    switch (nPEditeProfile3.pendingImageType) {
                                        case "aadhar":
                                            ImageView imageView = nPEditeProfile3.aadhaarFrontImage;
                                            Intrinsics.checkNotNull(imageView);
                                            imageView.setImageBitmap(decodeByteArray2);
                                            // Flag 2 is Base64.NO_WRAP, so the stored text
                                            // contains no line breaks.
                                            String encodeToString = Base64.encodeToString(byteArray, 2);
                                            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(compressedBytes, Base64.NO_WRAP)");
                                            nPEditeProfile3.aadhaarFrontBase64 = encodeToString;
                                            // The size label must be initialized. If it is null,
                                            // an uninitialized-property exception is thrown after
                                            // the preview and Base64 are already set, and the
                                            // catch then shows the error toast.
                                            TextView textView = nPEditeProfile3.tv_aadharSize;
                                            if (textView != null) {
                                                // Example label: "Original: 244KB, Compressed:
                                                // 190KB".
                                                textView.setText("Original: " + length + "KB, Compressed: " + length2 + "KB");
                                                TextView textView2 = nPEditeProfile3.tv_aadharSize;
                                                if (textView2 != null) {
                                                    textView2.setTextColor(nPEditeProfile3.getResources().getColor(R.color.dialogSuccessBackgroundColor));
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_aadharSize");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tv_aadharSize");
                                                throw null;
                                            }
                                        // Same steps as the aadhar case, applied to panCardImage,
                                        // panCardImageBase64 and tv_panSize.
                                        case "pancard":
                                            ImageView imageView2 = nPEditeProfile3.panCardImage;
                                            Intrinsics.checkNotNull(imageView2);
                                            imageView2.setImageBitmap(decodeByteArray2);
                                            String encodeToString2 = Base64.encodeToString(byteArray, 2);
                                            Intrinsics.checkNotNullExpressionValue(encodeToString2, "encodeToString(compressedBytes, Base64.NO_WRAP)");
                                            nPEditeProfile3.panCardImageBase64 = encodeToString2;
                                            TextView textView3 = nPEditeProfile3.tv_panSize;
                                            if (textView3 != null) {
                                                textView3.setText("Original: " + length + "KB, Compressed: " + length2 + "KB");
                                                TextView textView4 = nPEditeProfile3.tv_panSize;
                                                if (textView4 != null) {
                                                    textView4.setTextColor(nPEditeProfile3.getResources().getColor(R.color.dialogSuccessBackgroundColor));
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_panSize");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tv_panSize");
                                                throw null;
                                            }
                                        // Same steps, applied to shopImage, shopImageBase64 and
                                        // tv_shopSize.
                                        case "shop":
                                            ImageView imageView3 = nPEditeProfile3.shopImage;
                                            Intrinsics.checkNotNull(imageView3);
                                            imageView3.setImageBitmap(decodeByteArray2);
                                            String encodeToString3 = Base64.encodeToString(byteArray, 2);
                                            Intrinsics.checkNotNullExpressionValue(encodeToString3, "encodeToString(compressedBytes, Base64.NO_WRAP)");
                                            nPEditeProfile3.shopImageBase64 = encodeToString3;
                                            TextView textView5 = nPEditeProfile3.tv_shopSize;
                                            if (textView5 != null) {
                                                textView5.setText("Original: " + length + "KB, Compressed: " + length2 + "KB");
                                                TextView textView6 = nPEditeProfile3.tv_shopSize;
                                                if (textView6 != null) {
                                                    textView6.setTextColor(nPEditeProfile3.getResources().getColor(R.color.dialogSuccessBackgroundColor));
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_shopSize");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tv_shopSize");
                                                throw null;
                                            }
                                        // Same steps, applied to aadhaarBackImage,
                                        // aadhaarBackBase64 and tv_aadharBackSize.
                                        case "aadharback":
                                            ImageView imageView4 = nPEditeProfile3.aadhaarBackImage;
                                            Intrinsics.checkNotNull(imageView4);
                                            imageView4.setImageBitmap(decodeByteArray2);
                                            String encodeToString4 = Base64.encodeToString(byteArray, 2);
                                            Intrinsics.checkNotNullExpressionValue(encodeToString4, "encodeToString(compressedBytes, Base64.NO_WRAP)");
                                            nPEditeProfile3.aadhaarBackBase64 = encodeToString4;
                                            TextView textView7 = nPEditeProfile3.tv_aadharBackSize;
                                            if (textView7 != null) {
                                                textView7.setText("Original: " + length + "KB, Compressed: " + length2 + "KB");
                                                TextView textView8 = nPEditeProfile3.tv_aadharBackSize;
                                                if (textView8 != null) {
                                                    textView8.setTextColor(nPEditeProfile3.getResources().getColor(R.color.dialogSuccessBackgroundColor));
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tv_aadharBackSize");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tv_aadharBackSize");
                                                throw null;
                                            }
                                        // A type matching no slot leaves every image field as it
                                        // was.
                                        default:
                                            return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(nPEditeProfile3, "Error compressing image", 0).show();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // The message comes from the crop error; if that error has no message, the
                    // toast reads "Crop failed: null".
                    StringBuilder sb = new StringBuilder("Crop failed: ");
                    Throwable th = cropResult.getError();
                    sb.append(th != null ? th.getMessage() : null);
                    Toast.makeText(nPEditeProfile3, sb.toString(), 0).show();
                    return;
                }
        }
    }
}
