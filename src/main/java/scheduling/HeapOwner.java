package scheduling;

/** The heap an item is stored in (heap.TaskHeap); an item has at most one. */
public interface HeapOwner {
}
