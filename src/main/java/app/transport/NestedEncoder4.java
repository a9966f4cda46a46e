package app.transport;

import app.tasks.JsonUtils;

import util.RegexFinder;

import wa.d_2;

public final class NestedEncoder4 implements d_2 {
    public static final NestedEncoder4 INSTANCE = new NestedEncoder4();

    static {
        // One nesting level wraps FieldTag(1) with 2. The result goes to consume and is not kept.
        Class<CounterCallback> annotationType1 = CounterCallback.class;
        JsonUtils.consume(JsonUtils.mapOf(CounterCallback.class,
                JsonUtils.chain(JsonUtils.mapOf(annotationType1, new FieldTag(1)), 2)));
    }

    /**
     * Every call ends in an exception.
     */
    @Override
    public final void a(Object object, Object context) {
        throw RegexFinder.unsupported(object);
    }
}
