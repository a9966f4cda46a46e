/*
 * Holds one dropdown option as a display label with a paired value.
 */
package app.listeners;

public final class DropdownItem {
    public String label;
    public String value;
}
