/*
 * Turns an iterator over Map.Entry objects into one yielding each entry's value, through
 * TransformingIterator's transform hook.
 */
package app.transport;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator extends TransformingIterator {
  public ValueIterator(Iterator backIterator) {
    super(backIterator);
  }

  @Override
  public final Object transform(Object entry) {
    return ((Map.Entry<?, ?>) entry).getValue();
  }
}
