/*
 * Holds a status, an Integer code and a payload cast from a ValueBuilder's three slots; a null
 * slot leaves its field null.
 */
package app.transport;

public final class ResponseHolder {
    public final ResponseStatus status;
    public final Integer code;

    public final ResponsePayload payload;

    public ResponseHolder(ValueBuilder builder) {
        this.status = (ResponseStatus) builder.first;
        this.code = (Integer) builder.second;
        this.payload = (ResponsePayload) builder.third;
    }
}
