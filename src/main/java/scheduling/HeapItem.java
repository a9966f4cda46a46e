package scheduling;

/**
 * An item of heap.TaskHeap: the heap keeps index equal to the item's slot and sets the owner while
 * the item is stored (null once removed). Items are ordered by compareTo, smallest first.
 */
public abstract class HeapItem implements Comparable<HeapItem> {
    public int index = -1;
    public HeapOwner owner;

    public void setOwner(HeapOwner owner) {
        this.owner = owner;
    }
}
