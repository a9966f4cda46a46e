package app.banks;

/** A bank the agent chose lately, kept in the "recent_banks" list (code and name). */
public final class RecentBank {
    public final String bankCode;
    public final String bankName;

    public RecentBank(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
    }

    public final String getName() {
        return bankName;
    }
}
