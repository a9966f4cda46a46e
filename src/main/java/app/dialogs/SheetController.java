package app.dialogs;

/**
 * A sheet whose button click is forwarded by app.clicks.ActionClickListener (kind 14).
 */
public interface SheetController {
    void onButtonClick();
}
