package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import wa.d_2;

public final class NestedEncoder3 implements d_2 {
    public static final NestedEncoder3 INSTANCE = new NestedEncoder3();

    static {
        Class<CounterCallback> annotationType1 = CounterCallback.class;
        Class<CounterCallback> annotationType2 = CounterCallback.class;
        JsonUtils.consume(JsonUtils.mapOf(CounterCallback.class,
                JsonUtils.chain(JsonUtils.mapOf(annotationType2,
                JsonUtils.chain(JsonUtils.mapOf(annotationType1, new FieldTag(1)), 2)), 3)));
    }

    /**
     * Every call ends in an exception, so this type cannot be encoded.
     */
    @Override
    public final void a(Object object, Object context) {
        throw RegexFinder.unsupported(object);
    }
}
