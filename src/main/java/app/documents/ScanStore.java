package app.documents;

/** Receives the outcome of a document scan: the result, or a message for the document type. */
public interface ScanStore {
    void save(ScanResult result);

    void report(String message, DocumentType type);
}
