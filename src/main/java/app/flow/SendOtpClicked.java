/*
 * Event for a send-OTP click on one payment part, carrying that part's id; ClickHandler kind 1
 * matches it against the current parts.
 */
package app.flow;

import app.tasks.JsonUtils;

public final class SendOtpClicked extends ButtonClickAction {
    public final int partId;

    public SendOtpClicked(int partId) {
        this.partId = partId;
    }

    /**
     * Equality and hash use only partId, so two events for the same part are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendOtpClicked)) {
            return false;
        }
        SendOtpClicked sendOtpClicked = (SendOtpClicked) obj;
        return this.partId == sendOtpClicked.partId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.partId);
    }

    @Override
    public final String toString() {
        return JsonUtils.format(this.partId, "SendOtpClicked(partId=", ")");
    }
}
