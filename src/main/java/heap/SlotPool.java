package heap;

import context.Scope;

public final class SlotPool {
    public final Object[] values;
    public final SlotHandle[] handles;
    public int size;
    public final Scope owner;

    /**
     * Both arrays get the same fixed capacity, and size starts at 0.
     */
    public SlotPool(int capacity, Scope owner) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.handles = new SlotHandle[capacity];
    }
}
