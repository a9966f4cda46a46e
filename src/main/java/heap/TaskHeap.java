/*
 * Keeps HeapItem objects in a binary min-heap ordered by compareTo, stored in an array where slot
 * i has its parent at (i-1)/2 and children at 2i+1 and 2i+2. Each item records its own slot index
 * and owner. Because of that, removeAt can take out any item, not just the smallest. add and
 * removeAt move items with siftUp, a sift-down loop and swap, which keep every index field equal
 * to the item's slot. The size lives in a volatile field changed through an atomic field updater.
 */
package heap;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;
import scheduling.HeapItem;
import scheduling.HeapOwner;

public class TaskHeap {

    /**
     * The updater finds the field by its name, so renaming _size$volatile makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskHeap.class, "_size$volatile");
    // Number of stored items, read and written only through sizeUpdater
    private volatile int _size$volatile;
    /**
     * Null until the first add; slots at or beyond size are null.
     */
    public HeapItem[] items;

    public TaskHeap() {
    }


    public final void add(HeapItem nodeToAdd) {
        HeapItem[] itemsCopy;
        nodeToAdd.setOwner((HeapOwner) this);
        HeapItem[] nodeArray = this.items;
        // The first add allocates four slots.
        if (nodeArray == null) {
            HeapItem[] NodeContainer = new HeapItem[4];
            this.items = NodeContainer;
            itemsCopy = NodeContainer;
        } else if (sizeUpdater.get(this) < nodeArray.length) {
            itemsCopy = nodeArray;
        } else {
            // A full array is doubled, for example size 4 grows to length 8, with the new slots
            // null.
            Object[] nodeArrayCopy = Arrays.copyOf(nodeArray, sizeUpdater.get(this) * 2);
            Intrinsics.checkNotNullExpressionValue(nodeArrayCopy, "copyOf(...)");
            HeapItem[] newNode = (HeapItem[]) nodeArrayCopy;
            this.items = newNode;
            itemsCopy = newNode;
        }
        // The new item goes into the first free slot and then moves up; for size 3 it lands at
        // slot 3 and is compared with its parent at slot 1.
        int indexOfLastNode = sizeUpdater.get(this);
        sizeUpdater.set(this, sizeUpdater.get(this) + 1);
        itemsCopy[indexOfLastNode] = nodeToAdd;
        nodeToAdd.index = indexOfLastNode;
        siftUp(indexOfLastNode);
    }

    /**
     * Requires a non-null array and nodeIndex below the current size; the size is lowered first so
     * it then indexes the last occupied slot.
     */
    public final HeapItem removeAt(int nodeIndex) {
        HeapItem result;
        HeapItem parentCandidate;
        HeapItem childCandidate;
        HeapItem[] nodes = this.items;
        Intrinsics.checkNotNull(nodes);
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);
        // Removing the last slot needs no reordering and goes straight to detaching it.
        if (nodeIndex < sizeUpdater.get(this)) {
            // Move the last item into the freed slot, then restore heap order
            swap(nodeIndex, sizeUpdater.get(this));
            int parentIndex = (nodeIndex - 1) / 2;
            if (nodeIndex > 0) {
                HeapItem node = nodes[nodeIndex];
                Intrinsics.checkNotNull(node);
                HeapItem parent = nodes[parentIndex];
                Intrinsics.checkNotNull(parent);
                // If the moved item is smaller than its parent it can only need to move up, so the
                // sift-down loop is skipped.
                if (node.compareTo(parent) < 0) {
                    swap(nodeIndex, parentIndex);
                    siftUp(parentIndex);
                    // swap put the removed item at the old last slot, and siftUp only touches
                    // lower slots, so it is still found there.
                    result = nodes[sizeUpdater.get(this)];
                    Intrinsics.checkNotNull(result);
                    result.setOwner((HeapOwner) null);
                    result.index = -1;
                    nodes[sizeUpdater.get(this)] = null;
                    return result;
                }
            }
            // Sift down by swapping with the smaller child, for example slot 1 compares children 3
            // and 4, until no child exists or the parent is not larger.
            while (true) {
                int leftChildIndex = (nodeIndex * 2) + 1;
                if (leftChildIndex >= sizeUpdater.get(this)) {
                    break;
                }
                HeapItem[] nodes2 = this.items;
                Intrinsics.checkNotNull(nodes2);
                int rightChildIndex = leftChildIndex + 1;
                int childIndex = leftChildIndex;
                if (rightChildIndex < sizeUpdater.get(this)) {
                    HeapItem rightChild = nodes2[rightChildIndex];
                    Intrinsics.checkNotNull(rightChild);
                    HeapItem leftChild = nodes2[leftChildIndex];
                    Intrinsics.checkNotNull(leftChild);
                    if (rightChild.compareTo(leftChild) < 0) {
                        childIndex = rightChildIndex;
                    }
                }
                parentCandidate = nodes2[nodeIndex];
                Intrinsics.checkNotNull(parentCandidate);
                childCandidate = nodes2[childIndex];
                Intrinsics.checkNotNull(childCandidate);
                if (parentCandidate.compareTo(childCandidate) <= 0) {
                    break;
                }
                swap(nodeIndex, childIndex);
                nodeIndex = childIndex;
            }
        }
        // The removed item is detached, its index set to -1 and its slot cleared, so the array no
        // longer holds it.
        result = nodes[sizeUpdater.get(this)];
        Intrinsics.checkNotNull(result);
        result.setOwner((HeapOwner) null);
        result.index = -1;
        nodes[sizeUpdater.get(this)] = null;
        return result;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapItem[] items = this.items;
            Intrinsics.checkNotNull(items);
            int parentIndex = (index - 1) / 2;
            HeapItem node = items[parentIndex];
            Intrinsics.checkNotNull(node);
            HeapItem node2 = items[index];
            Intrinsics.checkNotNull(node2);
            // Equal items stop the climb, so ties are not reordered.
            if (node.compareTo(node2) <= 0) {
                return;
            }
            swap(index, parentIndex);
            index = parentIndex;
        }
    }

    public final void swap(int index, int index2) {
        HeapItem[] items = this.items;
        Intrinsics.checkNotNull(items);
        HeapItem node2 = items[index2];
        Intrinsics.checkNotNull(node2);
        HeapItem node1 = items[index];
        Intrinsics.checkNotNull(node1);
        items[index] = node2;
        items[index2] = node1;
        // Both index fields are updated so each item keeps knowing its slot, which removeAt relies
        // on.
        node2.index = index;
        node1.index = index2;
    }
}
