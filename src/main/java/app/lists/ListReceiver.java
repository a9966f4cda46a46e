package app.lists;

import java.util.List;

/** Takes each list a collected flow emits. */
public interface ListReceiver {
    void onItems(List<?> items);
}
