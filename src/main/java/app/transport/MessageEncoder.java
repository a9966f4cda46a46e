package app.transport;

import java.io.IOException;
import java.util.HashMap;

import app.tasks.JsonUtils;

import util.RegexFinder;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MessageEncoder implements ObjectEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();
    public static final FieldDescriptor inferenceEventDescriptor;
    public static final FieldDescriptor imageInfoDescriptor;
    public static final FieldDescriptor recognizerOptionsDescriptor;

    static {
        // Each descriptor gets its own tag, 1 to 3, in the same order that a() writes the fields.
        HashMap map = JsonUtils.mapOf(CounterCallback.class, new FieldTag(1));
        inferenceEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty((java.lang.annotation.Annotation) RegexFinder.copyProperties(map).get(CounterCallback.class)).build();

        HashMap map2 = JsonUtils.mapOf(CounterCallback.class, new FieldTag(2));
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty((java.lang.annotation.Annotation) RegexFinder.copyProperties(map2).get(CounterCallback.class)).build();

        HashMap map3 = JsonUtils.mapOf(CounterCallback.class, new FieldTag(3));
        recognizerOptionsDescriptor = FieldDescriptor.builder("recognizerOptions").withProperty((java.lang.annotation.Annotation) RegexFinder.copyProperties(map3).get(CounterCallback.class)).build();
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Object must be a RequestMessage and context an ObjectEncoderContext, or a ClassCastException follows.
        // Fields are written in tag order.
        RequestMessage message = (RequestMessage) object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(inferenceEventDescriptor, message.inferenceCommonLogEvent);
        encoderContext.add(imageInfoDescriptor, message.imageInfo);
        encoderContext.add(recognizerOptionsDescriptor, message.recognizerOptions);
    }
}
