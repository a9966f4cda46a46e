package app.documents;

import android.graphics.Bitmap;

/**
 * What was read from a scanned document: the fields found in its text, the text itself, the
 * captured image and the document type. Fields not found stay "".
 */
public final class ScanResult {
    public DocumentType type;
    public String label = "";
    public String name = "";
    public String number = "";
    public String secondaryNumber = "";
    public String date = "";
    public String address = "";
    public String stateCode = "";
    public String amount = "";
    public String mobile = "";
    public String email = "";
    public String pinCode = "";
    public String extra1 = "";
    public String rawText = "";
    /** Path of the saved image file, "" until it is saved. */
    public String path = "";
    public Bitmap image;
}
