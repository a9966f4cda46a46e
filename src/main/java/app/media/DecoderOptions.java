/*
 * Static helpers that each apply one ImageDecoder setting (low-RAM memory policy, software
 * allocator or hardware allocator) to the decoder passed in, and create or build a
 * PrecomputedText.Params builder for a TextPaint; none of them keep any state.
 */
package app.media;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class DecoderOptions {
    public static void setMemorySizePolicyLowRam(ImageDecoder imageDecoder) { imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM); }
    public static void useSoftwareAllocator(ImageDecoder imageDecoder) { imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE); }
    public static void useHardwareAllocator(ImageDecoder imageDecoder) { imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE); }
    // Only checks that the object is an ImageDecoder.Source.
    public static void requireSource(Object source) { ImageDecoder.Source decoderSource = (ImageDecoder.Source) source; }
    /**
     * Each call returns a new builder bound to the given paint.
     */
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
    /**
     * The built Params object is not returned, so callers get nothing from this step.
     */
    public static void finishParams(PrecomputedText.Params.Builder paramsBuilder) {
        paramsBuilder.build();
    }
}
