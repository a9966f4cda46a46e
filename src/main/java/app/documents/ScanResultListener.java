package app.documents;

/**
 * Answer of a document scan under the short names androidx.lifecycle.i0 implements: h(result) the
 * scanned result (its type in result.type), r(message, type) a failed scan of that document type.
 */
public interface ScanResultListener {
    void h(ScanResult result);

    void r(String message, DocumentType type);
}
