/*
 * Implements CounterCallback as a plain object, so a field tag can be made at run time with new;
 * annotationType reports CounterCallback, as a real annotation would.
 */
package app.transport;

import java.lang.annotation.Annotation;

/** A CounterCallback property value carrying one field tag. */
public final class FieldTag implements CounterCallback {
    public final int tag;

    public FieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return CounterCallback.class;
    }
}
