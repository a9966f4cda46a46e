// Stands in for the result of the on-device text recogniser (not served by any registry): the
// recognised text of one captured document image.
package ocr;

public final class TextResult {
    public final String text;

    public TextResult(String text) {
        this.text = text;
    }
}
