/*
 * A singleton ObjectEncoder whose encode always throws what RegexFinder.unsupported returns for
 * the object. Its static initializer runs once at class load to build the nested map.
 */
package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import com.google.firebase.encoders.ObjectEncoder;

public final class NestedEncoder6 implements ObjectEncoder {
    public static final NestedEncoder6 INSTANCE = new NestedEncoder6();

    static {
        // The eight locals all hold CounterCallback.class, one for each inner nesting level.
        Class<CounterCallback> annotationType1 = CounterCallback.class;
        Class<CounterCallback> annotationType2 = CounterCallback.class;
        Class<CounterCallback> annotationType3 = CounterCallback.class;
        Class<CounterCallback> annotationType4 = CounterCallback.class;
        Class<CounterCallback> annotationType5 = CounterCallback.class;
        Class<CounterCallback> annotationType6 = CounterCallback.class;
        Class<CounterCallback> annotationType7 = CounterCallback.class;
        Class<CounterCallback> annotationType8 = CounterCallback.class;
        // From the inside out, FieldTag(1) is mapped under a CounterCallback key and chained with
        // 2, then wrapped and chained with 3, and so on through 9. That gives nine maps and eight
        // chain steps, and the outermost map is passed to JsonUtils.consume.
        JsonUtils.consume(JsonUtils.mapOf(CounterCallback.class,
                JsonUtils.chain(JsonUtils.mapOf(annotationType8,
                JsonUtils.chain(JsonUtils.mapOf(annotationType7,
                JsonUtils.chain(JsonUtils.mapOf(annotationType6,
                JsonUtils.chain(JsonUtils.mapOf(annotationType5,
                JsonUtils.chain(JsonUtils.mapOf(annotationType4,
                JsonUtils.chain(JsonUtils.mapOf(annotationType3,
                JsonUtils.chain(JsonUtils.mapOf(annotationType2,
                JsonUtils.chain(JsonUtils.mapOf(annotationType1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // Never writes to the context; each call ends in the throw.
        throw RegexFinder.unsupported(object);
    }
}
