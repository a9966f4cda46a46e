/*
 * Receives a selection string and whether the selection was reset.
 */
package app.dialogs;

public interface SelectionListener {
    void onSelected(String selection, boolean reset);
}
