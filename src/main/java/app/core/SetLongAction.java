/*
 * Writes the captured long into a MultiMapWriter under ServiceKey.valueKey each time it is
 * invoked, and returns null.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import preferences.MultiMapWriter;

/**
 * Stores {@link #value} under {@link ServiceKey#valueKey}.
 */
public final class SetLongAction implements Function1 {
    public final long value;

    public SetLongAction(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object multiMapWriter) {
        MultiMapWriter writer = (MultiMapWriter) multiMapWriter;
        writer.set(ServiceKey.valueKey, value);
        return null;
    }
}
