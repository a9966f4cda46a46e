/*
 * Event for a verify-OTP click on one payment part, carrying its id; ClickHandler kind 1 checks
 * that part's OTP and submits the transfer.
 */
package app.flow;

import app.tasks.JsonUtils;

public final class VerifyOtpClicked extends ButtonClickAction {
    public final int partId;

    public VerifyOtpClicked(int partId) {
        this.partId = partId;
    }

    /**
     * Equality uses partId alone and hashCode agrees with it, so equal events hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyOtpClicked)) {
            return false;
        }
        VerifyOtpClicked verifyOtpClicked = (VerifyOtpClicked) obj;
        return this.partId == verifyOtpClicked.partId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.partId);
    }

    @Override
    public final String toString() {
        return JsonUtils.format(this.partId, "VerifyOtpClicked(partId=", ")");
    }
}
