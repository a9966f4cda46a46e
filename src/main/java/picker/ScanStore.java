package picker;

import app.documents.DocumentType;

/** Receives the image picked for a document slot, or why picking failed. */
public interface ScanStore {
    void onPicked(PickResult result);

    void onPickFailed(String message, DocumentType type);
}
