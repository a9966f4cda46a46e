package app.events;

import java.net.URL;

/** One upload POST: where it goes, the batch it carries and the API key header value (storage, may be null). */
public final class CctHttpRequest {
    public final URL url;
    public final Object body;
    public final String storage;

    public CctHttpRequest(URL url, Object body, String storage) {
        this.url = url;
        this.body = body;
        this.storage = storage;
    }
}
