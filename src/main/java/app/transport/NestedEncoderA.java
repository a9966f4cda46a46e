/*
 * A singleton ObjectEncoder whose encode always throws what RegexFinder.unsupported returns. At
 * class load, FieldTag(1) sits in two CounterCallback maps joined by one chain step of 2.
 */
package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import com.google.firebase.encoders.ObjectEncoder;

public final class NestedEncoderA implements ObjectEncoder {
    public static final NestedEncoderA INSTANCE = new NestedEncoderA();

    static {
        Class<CounterCallback> annotationType1 = CounterCallback.class;
        JsonUtils.consume(JsonUtils.mapOf(CounterCallback.class,
                JsonUtils.chain(JsonUtils.mapOf(annotationType1, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object object, Object context) {
        throw RegexFinder.unsupported(object);
    }
}
