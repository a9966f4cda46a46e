package app.documents;

/**
 * Kinds of document the scanner reads. ActionHandler picks the text parser by ordinal: Aadhaar
 * (0), PAN (2), driving licence (3), voter id (4), GST (9), electricity bill (10), passbook (11),
 * cheque (12); OTHER (14) detects the kind from the text; the rest keep the holder name only.
 */
public enum DocumentType {
    AADHAAR,
    PHOTO,
    PAN,
    DRIVING_LICENSE,
    VOTER_ID,
    PASSPORT,
    RATION_CARD,
    SHOP_LICENSE,
    UDYAM,
    GST,
    ELECTRICITY_BILL,
    PASSBOOK,
    CHEQUE,
    BANK_STATEMENT,
    OTHER
}
