package errors;

/**
 * A request that got no usable reply. detail names the kind of failure (for example
 * "connectionError" or the HTTP status), and the message carries the reply body or cause text.
 */
public class NetworkError extends Exception {
    public final String detail;

    public NetworkError(String detail, String message, Throwable cause) {
        super(message, cause);
        this.detail = detail;
    }
}
