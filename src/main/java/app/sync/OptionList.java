package app.sync;

import java.util.ArrayList;

/** The choices of a drop-down field of the NP bill details form (DropdownItem label/value pairs). */
public final class OptionList {
    public final ArrayList items = new ArrayList();
}
