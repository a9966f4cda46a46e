/*
 * Holds three values taken from a ValueBuilder's first, second and third slots, each cast to its
 * field type; a slot of the wrong type throws ClassCastException.
 */
package app.transport;

public final class RequestMessage {
    public final InferenceCommonLogEvent inferenceCommonLogEvent;
    public final ImageInfo imageInfo;

    public final RecognizerOptions recognizerOptions;

    public RequestMessage(ValueBuilder builder) {
        this.inferenceCommonLogEvent = (InferenceCommonLogEvent) builder.first;
        this.imageInfo = (ImageInfo) builder.second;
        this.recognizerOptions = (RecognizerOptions) builder.third;
    }
}
