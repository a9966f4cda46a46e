package app.models;

/** One payment mode (row of the `paymentMode` table): ID and NAME of the payment mode list. */
public class PaymentMode {
    public Integer pID;
    public String id = "";
    public String name = "";
}
