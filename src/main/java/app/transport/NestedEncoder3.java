/*
 * A singleton ObjectEncoder whose encode never completes normally: it throws whatever
 * RegexFinder.unsupported returns for the object. The static initializer nests FieldTag(1) in
 * three CounterCallback maps, chained with 2 and then 3, and hands the result to
 * JsonUtils.consume.
 */
package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import com.google.firebase.encoders.ObjectEncoder;

public final class NestedEncoder3 implements ObjectEncoder {
    public static final NestedEncoder3 INSTANCE = new NestedEncoder3();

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
