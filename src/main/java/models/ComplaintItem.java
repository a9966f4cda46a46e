package models;

/** One voucher entry of the voucher summary; its number is what DeleteVoucherEntry sends. */
public final class ComplaintItem {
    public String voucherNo;
}
