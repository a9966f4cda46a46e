/*
 * A singleton ObjectEncoder whose encode always throws what RegexFinder.unsupported returns. The
 * static initializer wraps FieldTag(1) in three CounterCallback maps, chained with 2 and 3, and
 * passes the result to JsonUtils.consume.
 */
package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import com.google.firebase.encoders.ObjectEncoder;

public final class NestedEncoder8 implements ObjectEncoder {
    public static final NestedEncoder8 INSTANCE = new NestedEncoder8();

    static {
        Class<CounterCallback> annotationType1 = CounterCallback.class;
        Class<CounterCallback> annotationType2 = CounterCallback.class;
        JsonUtils.consume(JsonUtils.mapOf(CounterCallback.class,
                JsonUtils.chain(JsonUtils.mapOf(annotationType2,
                JsonUtils.chain(JsonUtils.mapOf(annotationType1, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object object, Object context) {
        throw RegexFinder.unsupported(object);
    }
}
