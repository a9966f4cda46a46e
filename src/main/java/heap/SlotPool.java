/*
 * Holds two parallel arrays of the given capacity, values and ThreadContextElement handles, plus a
 * size count and the owning CoroutineContext.
 */
package heap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotPool {
    public final Object[] values;
    public final ThreadContextElement[] handles;
    public int size;
    public final CoroutineContext owner;

    public SlotPool(int capacity, CoroutineContext owner) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.handles = new ThreadContextElement[capacity];
    }
}
