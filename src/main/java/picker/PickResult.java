package picker;

import android.net.Uri;

import app.documents.DocumentType;

/** An image picked for a document slot: which document it is for and where the image is. */
public final class PickResult {
    public DocumentType type;
    public Uri uri;
}
