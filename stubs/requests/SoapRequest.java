// Stands in for Fast Android Networking's POST request builder under the longer member names some
// screens use (a library no registry here serves): method/requestType/mode = a (priority),
// contentType = k, body = d, bodyParams (also named headers) = f, setBody = a(String),
// build/execute = b(), enqueue = d(listener). The request itself is sent by v3.a_2.
package requests;

import java.util.HashMap;

public class SoapRequest extends v3.a_2 {
    public int method;
    public int requestType;
    public int mode;
    public String contentType;
    public byte[] body;
    public final HashMap<String, String> bodyParams = f;
    public final HashMap<String, String> headers = f;

    public SoapRequest(String url) {
        super(url);
    }

    public SoapRequest setBody(String body) {
        a(body);
        return this;
    }

    public SoapRequest build() {
        return this;
    }

    public SoapRequest execute() {
        return this;
    }

    public SoapRequest send() {
        return this;
    }

    public void enqueue(a5.a_2 listener) {
        d(listener);
    }

    @Override
    public void d(a5.a_2 listener) {
        if (contentType != null) {
            k = contentType;
        }
        if (body != null) {
            d = body;
        }
        super.d(listener);
    }
}
