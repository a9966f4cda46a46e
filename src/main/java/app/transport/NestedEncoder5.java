package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * A singleton ObjectEncoder that encodes nothing: encode throws what RegexFinder.unsupported
 * returns for the object. Loading the class builds a deeply nested map of CounterCallback keys and
 * passes it to JsonUtils.consume.
 */
public final class NestedEncoder5 implements ObjectEncoder {
    public static final NestedEncoder5 INSTANCE = new NestedEncoder5();

    static {
        // All fourteen locals refer to the same CounterCallback class; they differ only in the
        // nesting level that uses them.
        Class<CounterCallback> annotationType1 = CounterCallback.class;
        Class<CounterCallback> annotationType2 = CounterCallback.class;
        Class<CounterCallback> annotationType3 = CounterCallback.class;
        Class<CounterCallback> annotationType4 = CounterCallback.class;
        Class<CounterCallback> annotationType5 = CounterCallback.class;
        Class<CounterCallback> annotationType6 = CounterCallback.class;
        Class<CounterCallback> annotationType7 = CounterCallback.class;
        Class<CounterCallback> annotationType8 = CounterCallback.class;
        Class<CounterCallback> annotationType9 = CounterCallback.class;
        Class<CounterCallback> annotationType10 = CounterCallback.class;
        Class<CounterCallback> annotationType11 = CounterCallback.class;
        Class<CounterCallback> annotationType12 = CounterCallback.class;
        Class<CounterCallback> annotationType13 = CounterCallback.class;
        Class<CounterCallback> annotationType14 = CounterCallback.class;
        // Reading from the inside out, FieldTag(1) is mapped under CounterCallback and chained
        // with 2. That map is mapped again and chained with 3, and so on up to 15. The result is
        // fifteen maps joined by fourteen chain steps, and the outermost map goes to
        // JsonUtils.consume without being kept.
        JsonUtils.consume(JsonUtils.mapOf(CounterCallback.class,
                JsonUtils.chain(JsonUtils.mapOf(annotationType14,
                JsonUtils.chain(JsonUtils.mapOf(annotationType13,
                JsonUtils.chain(JsonUtils.mapOf(annotationType12,
                JsonUtils.chain(JsonUtils.mapOf(annotationType11,
                JsonUtils.chain(JsonUtils.mapOf(annotationType10,
                JsonUtils.chain(JsonUtils.mapOf(annotationType9,
                JsonUtils.chain(JsonUtils.mapOf(annotationType8,
                JsonUtils.chain(JsonUtils.mapOf(annotationType7,
                JsonUtils.chain(JsonUtils.mapOf(annotationType6,
                JsonUtils.chain(JsonUtils.mapOf(annotationType5,
                JsonUtils.chain(JsonUtils.mapOf(annotationType4,
                JsonUtils.chain(JsonUtils.mapOf(annotationType3,
                JsonUtils.chain(JsonUtils.mapOf(annotationType2,
                JsonUtils.chain(JsonUtils.mapOf(annotationType1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // context is never touched; every object, including null, reaches the throw.
        throw RegexFinder.unsupported(object);
    }
}
