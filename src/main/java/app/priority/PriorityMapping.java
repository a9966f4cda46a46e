package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

import util.RegexFinder;

/**
 * Maps {@link Priority} values to integers and back.
 */
public abstract class PriorityMapping {

  public static final int VALUE_HIGHEST = 2;
  public static final int VALUE_DEFAULT = 0;
  public static final int VALUE_VERY_LOW = 1;

  /**
   * valueToPriority is filled from priorityToValue, so the two stay inverse. A new Priority only
   * needs adding to priorityToValue.
   */
  public static final SparseArray<Priority> valueToPriority;
  public static final HashMap<Priority, Integer> priorityToValue;

  static {
    valueToPriority = new SparseArray<Priority>();
    priorityToValue = new HashMap<>();

    priorityToValue.put(Priority.DEFAULT, VALUE_DEFAULT);
    priorityToValue.put(Priority.VERY_LOW, VALUE_VERY_LOW);
    priorityToValue.put(Priority.HIGHEST, VALUE_HIGHEST);
    for (Priority priority : priorityToValue.keySet()) {
      // HashMap order is not sorted; SparseArray.append still handles a key lower than existing
      // ones by inserting it in order.
      valueToPriority.append(priorityToValue.get(priority), priority);
    }
  }

  /**
   * Converts a Priority to an integer value.
   *
   * @param priority The priority to be converted.
   * @return The integer value.
   */
  public static int toValue(Priority priority) throws IllegalStateException {
    // A Priority with no entry counts as a program error, so this throws IllegalStateException.
    Integer value = priorityToValue.get(priority);
    if (value == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /** Converts an integer value to a Priority. */
  public static Priority fromValue(int value) {
    // Only 0, 1 and 2 map back. For example, 0 gives DEFAULT and 2 gives HIGHEST, while 3 throws.
    Priority mapped = valueToPriority.get(value);
    if (mapped == null) {
      throw new IllegalArgumentException(RegexFinder.concat(value, "Unknown Priority for value "));
    }
    return mapped;
  }
}
