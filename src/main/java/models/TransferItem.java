package models;

/**
 * A money-transfer gateway of the send screens: GTID, GTNAME and APIGN, the gateway's transfer
 * type ("1" and "3" need the OTP step).
 */
public final class TransferItem {
    public final String id;
    public final String name;
    public final String transferType;

    public TransferItem(String id, String name, String transferType) {
        this.id = id;
        this.name = name;
        this.transferType = transferType;
    }
}
