package app.utility;

import java.util.ArrayList;

/**
 * The checked entries of a checkable utility list: the names picked so far and the screen
 * (a com.nornenix.adpter.npcheckedlist) told of every change.
 */
public final class UtilitySelectionState {
    public final Object utilityDetails;
    public final ArrayList<String> selectedItems = new ArrayList<>();

    public UtilitySelectionState(Object utilityDetails) {
        this.utilityDetails = utilityDetails;
    }
}
