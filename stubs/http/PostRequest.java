// Stands in for Fast Android Networking's POST request builder under the short names the AEPS
// settlement call uses (a library no registry here serves): priority, contentType, setBody,
// build() and getAsString(listener), which sends the request and hands the reply text to the
// listener. The request itself is sent by v3.a_2 (see requests.SoapRequest).
package http;

public class PostRequest extends requests.SoapRequest {
    public int priority;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest build() {
        return this;
    }

    public void getAsString(a5.a_2 listener) {
        d(listener);
    }
}
