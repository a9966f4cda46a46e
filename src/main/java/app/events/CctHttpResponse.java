package app.events;

import java.net.URL;

/** Result of one upload POST: the status code, the redirect target (3xx) and the server's next-request delay. */
public final class CctHttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public CctHttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
