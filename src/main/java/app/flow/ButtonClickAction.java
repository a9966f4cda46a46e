package app.flow;

/**
 * Click event of the payment sheet's parts (SendOtpClicked, VerifyOtpClicked), handed to
 * ClickHandler kind 1.
 */
public abstract class ButtonClickAction {
    /** The part of the sheet the click came from. */
    public Object delegate;
}
