/*
 * Lets the agent pick four KYC document images from the gallery and upload them together in one
 * request. Each image view starts a picker whose request code is the document's index.
 * onActivityResult reads the chosen file into documents at that index as Base64 and shows the
 * image and its size. submit sends all four only after every slot is filled.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norvoria.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import md.AppConfig;

/**
 * The manual KYC screen the profile screen's KYC button opens: the agent picks the PAN card, the
 * Aadhaar front and back and the shop photo from the gallery (each shown with its size), and
 * Submit sends them (NPWA_UploadKYCDoc, base64 under the tags the profile update uses).
 */
public class NPupdatekyc extends MainActivity {
    /** The documents' request tags, labels, image and size views, by pick request code (0..3). */
    private static final String[] TAGS = {"PANIF", "ADRFRTIF", "ADRBCKIF", "SHPIF"};
    /**
     * The four arrays and documents are parallel, so index 0 is the PAN card and index 3 is the
     * shop photo.
     */
    private static final String[] LABELS = {"PAN card", "Aadhaar front", "Aadhaar back", "shop photo"};
    private static final int[] IMAGES = {R.id.proof_nppancard_image, R.id.proof_npaadhaarcard_image, R.id.proof_npaadhaarcardback_image,
            R.id.proof_npshop2_image};
    private static final int[] SIZES = {R.id.tv_panSize, R.id.tv_aadharSize, R.id.tv_aadharBackSize, R.id.tv_shopSize};
    /**
     * Holds the Base64 of each picked file; "" means that document has not been picked yet.
     */
    public final String[] documents = {"", "", "", ""};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_kycupadte);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle("KYC Documents");
        }
        for (int i = 0; i < IMAGES.length; i++) {
            final int code = i;
            // The loop index is copied into a final local so each listener keeps its own request
            // code.
            findViewById(IMAGES[i]).setOnClickListener(v ->
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), code));
        }
        findViewById(R.id.btn_sumbit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and request codes outside 0..3 are ignored, which leaves
        // the earlier choice in place.
        if (resultCode != RESULT_OK || data == null || data.getData() == null || requestCode < 0 || requestCode >= TAGS.length) {
            return;
        }
        Uri uri = data.getData();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps line breaks out of the Base64 that is placed between the request tags.
            documents[requestCode] = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            ((ImageView) findViewById(IMAGES[requestCode])).setImageBitmap(BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
            ((TextView) findViewById(SIZES[requestCode])).setText(LABELS[requestCode] + " : " + (bytes.size() + 1023) / 1024 + " KB");
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showErrorDialog(R.drawable.nperror, this, "Unable to read the " + LABELS[requestCode]);
        }
    }

    /** Every document must be picked; the reply is shown. */
    public final void submit() {
        StringBuilder request = new StringBuilder("<REQTYPE>NPWAUKD</REQTYPE>");
        for (int i = 0; i < TAGS.length; i++) {
            // The first missing document, in index order, is named and nothing is sent.
            if (documents[i].isEmpty()) {
                MainActivity.showErrorDialog(R.drawable.nperror, this, "Please select the " + LABELS[i]);
                return;
            }
            request.append("<").append(TAGS[i]).append(">").append(documents[i]).append("</").append(TAGS[i]).append(">");
        }
        showProgressDialog(this);
        callWebService(request.toString(), "NPWA_UploadKYCDoc", this, response -> {
            hideProgressDialog();
            // STCODE 0 picks the success icon; in either case STMSG is shown.
            MainActivity.showMessage(response.getInt("STCODE") == 0 ? R.drawable.npsuccess : R.drawable.nperror, this,
                    response.getString("STMSG"));
        });
    }
}
