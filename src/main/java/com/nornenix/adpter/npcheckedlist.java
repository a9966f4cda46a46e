package com.nornenix.adpter;

import java.util.List;

/** The utility details screen told the names of the checked list items after each change. */
public interface npcheckedlist {
    void onSelectionChanged(List selectedItems);
}
