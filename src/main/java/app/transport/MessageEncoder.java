/*
 * Writes the three fields of a RequestMessage into the given context in a fixed order, each under
 * its own named descriptor. The static initializer builds the descriptors once, each from a name
 * and a map holding a FieldTag numbered 1, 2 or 3.
 */
package app.transport;

import java.io.IOException;
import java.util.HashMap;

import app.tasks.JsonUtils;

import util.RegexFinder;

import wa.c_2;
import wa.d_2;
import wa.e;

public final class MessageEncoder implements d_2 {
    /**
     * A single shared instance; the class holds no per-instance state.
     */
    public static final MessageEncoder INSTANCE = new MessageEncoder();
    public static final c_2 inferenceEventDescriptor;
    public static final c_2 imageInfoDescriptor;
    public static final c_2 recognizerOptionsDescriptor;

    static {
        HashMap map = JsonUtils.mapOf(CounterCallback.class, new FieldTag(1));
        inferenceEventDescriptor = new c_2("inferenceCommonLogEvent", RegexFinder.copyProperties(map));

        HashMap map2 = JsonUtils.mapOf(CounterCallback.class, new FieldTag(2));
        imageInfoDescriptor = new c_2("imageInfo", RegexFinder.copyProperties(map2));

        HashMap map3 = JsonUtils.mapOf(CounterCallback.class, new FieldTag(3));
        recognizerOptionsDescriptor = new c_2("recognizerOptions", RegexFinder.copyProperties(map3));
    }

    @Override
    public final void a(Object object, Object context) throws IOException {
        RequestMessage message = (RequestMessage) object;
        e encoderContext = (e) context;
        encoderContext.e(inferenceEventDescriptor, message.inferenceCommonLogEvent);
        encoderContext.e(imageInfoDescriptor, message.imageInfo);
        encoderContext.e(recognizerOptionsDescriptor, message.recognizerOptions);
    }
}
