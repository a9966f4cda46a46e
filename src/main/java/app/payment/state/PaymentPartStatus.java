/*
 * Lists the five statuses a payment part can hold, declared from LOCKED to COMPLETED.
 */
package app.payment.state;

public enum PaymentPartStatus {
    LOCKED,
    OTP_PENDING,
    OTP_SENT,
    OTP_SUBMITTED,
    COMPLETED
}
