package app.models;

/** An entry of the utility details' checkable list; its name is what a check adds or removes. */
public final class SelectedItem {
    public String name;
}
