package app.recycler;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * The diff callback a list differ runs between its old and its new list; items are compared with
 * the item callback of the differ's config.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final List<Object> oldList;
    public final List<Object> newList;
    public final AsyncDifferConfig<Object> config;

    public ListDiffCallback(List<Object> oldList, List<Object> newList, AsyncDifferConfig<Object> config) {
        this.oldList = oldList;
        this.newList = newList;
        this.config = config;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return this.config.getDiffCallback().areItemsTheSame(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return this.config.getDiffCallback().areContentsTheSame(oldItem, newItem);
        }
        if (oldItem != null || newItem != null) {
            throw new AssertionError();
        }
        return true;
    }
}
