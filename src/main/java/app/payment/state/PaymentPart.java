/*
 * Value object for one part of a payment. It holds the part's id, amount, status, charge and OTP
 * text, three visibility flags for the OTP input, submit button and success message, and error,
 * success and transaction-id strings. copy$default rebuilds a part using a bit mask that chooses,
 * field by field, between the existing value and the argument or a fixed default; the id and
 * amount always carry over. equals compares all eleven fields.
 */
package app.payment.state;

import app.tasks.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import app.text.QueryStringBuilder;

public final class PaymentPart {
    public final boolean isSuccessMessageVisible;
    public final double amount;
    public final String charge;
    /**
     * otp is the only field that is not final, so it can change on a part that already sits in a
     * state, and equals and hashCode change with it.
     */
    public String otp;
    public final int partId;
    public final PaymentPartStatus state;
    public final boolean isOtpVisible;
    public final boolean isSubmitButtonVisible;
    public final String errorMessage;
    public final String successMessage;
    public final String transactionId;

    public PaymentPart(int i, double d, PaymentPartStatus paymentPartStatus, String str, String str2, boolean z, boolean z2, boolean z3, String str3, String str4, String str5) {
        this.partId = i;
        this.amount = d;
        this.state = paymentPartStatus;
        this.charge = str;
        this.otp = str2;
        this.isOtpVisible = z;
        this.isSubmitButtonVisible = z2;
        this.isSuccessMessageVisible = z3;
        this.errorMessage = str3;
        this.successMessage = str4;
        this.transactionId = str5;
    }

    // A set bit in the mask keeps the existing value instead of the argument or default.
    public static PaymentPart copy$default(PaymentPart paymentPart, PaymentPartStatus paymentPartStatus, String str, boolean z, boolean z2, String str2, String str3, int i) {
        int i2 = paymentPart.partId;
        double d = paymentPart.amount;
        // For example, mask 1787 (1024+512+128+64+32+16+8+2+1) leaves bits 4 and 256 clear. It
        // keeps every field except errorMessage, which comes from the argument, and status, which
        // is always the argument.
        String str4 = (i & 8) != 0 ? paymentPart.charge : str;
        // A clear bit 16 does not use an argument; the OTP resets to an empty string.
        String str5 = (i & 16) != 0 ? paymentPart.otp : "";
        boolean z3 = (i & 32) != 0 ? paymentPart.isOtpVisible : z;
        boolean z4 = (i & 64) != 0 ? paymentPart.isSubmitButtonVisible : z2;
        // A clear bit 128 forces the success message to be visible.
        boolean z5 = (i & 128) != 0 ? paymentPart.isSuccessMessageVisible : true;
        String str6 = (i & 256) != 0 ? paymentPart.errorMessage : str2;
        String str7 = (i & 512) != 0 ? paymentPart.successMessage : str3;
        // A clear bit 1024 clears the transaction id.
        String str8 = (i & 1024) != 0 ? paymentPart.transactionId : "";
        // These checks throw if a null reached a string field, for example a null charge passed
        // with bit 8 clear.
        Intrinsics.checkNotNullParameter(str4, "charge");
        Intrinsics.checkNotNullParameter(str5, "otp");
        Intrinsics.checkNotNullParameter(str6, "errorMessage");
        Intrinsics.checkNotNullParameter(str7, "successMessage");
        Intrinsics.checkNotNullParameter(str8, "transactionId");
        // Status has no mask bit, so the argument is used as given and is not null-checked.
        return new PaymentPart(i2, d, paymentPartStatus, str4, str5, z3, z4, z5, str6, str7, str8);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentPart)) {
            return false;
        }
        PaymentPart paymentPart = (PaymentPart) obj;
        if (this.partId != paymentPart.partId) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(this.amount, paymentPart.amount) != 0) {
            return false;
        }
        if (this.state != paymentPart.state) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.charge, paymentPart.charge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otp, paymentPart.otp)) {
            return false;
        }
        if (this.isOtpVisible != paymentPart.isOtpVisible) {
            return false;
        }
        if (this.isSubmitButtonVisible != paymentPart.isSubmitButtonVisible) {
            return false;
        }
        if (this.isSuccessMessageVisible != paymentPart.isSuccessMessageVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, paymentPart.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.successMessage, paymentPart.successMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, paymentPart.transactionId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.transactionId.hashCode() + JsonUtils.mixHash(JsonUtils.mixHash((Boolean.hashCode(this.isSuccessMessageVisible) + ((Boolean.hashCode(this.isSubmitButtonVisible) + ((Boolean.hashCode(this.isOtpVisible) + JsonUtils.mixHash(JsonUtils.mixHash((this.state.hashCode() + ((Double.hashCode(this.amount) + (Integer.hashCode(this.partId) * 31)) * 31)) * 31, 31, this.charge), 31, this.otp)) * 31)) * 31)) * 31, 31, this.errorMessage), 31, this.successMessage);
    }

    public final String toString() {
        String str = this.otp;
        StringBuilder sb = new StringBuilder("PaymentPart(partId=");
        sb.append(this.partId);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", charge=");
        sb.append(this.charge);
        sb.append(", otp=");
        sb.append(str);
        sb.append(", isOtpVisible=");
        sb.append(this.isOtpVisible);
        sb.append(", isSubmitButtonVisible=");
        sb.append(this.isSubmitButtonVisible);
        sb.append(", isSuccessMessageVisible=");
        sb.append(this.isSuccessMessageVisible);
        QueryStringBuilder.appendPairs(sb, ", errorMessage=", this.errorMessage, ", successMessage=", this.successMessage);
        return JsonUtils.appendTail(sb, ", transactionId=", this.transactionId, ")");
    }

    /**
     * Starts a part in the given status with charge "0", empty OTP, message and transaction-id
     * strings, and every visibility flag false.
     */
    public PaymentPart(int i, double d, PaymentPartStatus paymentPartStatus) {
        this(i, d, paymentPartStatus, "0", "", false, false, false, "", "", "");
    }
}
