// Stands in for Fast Android Networking's AndroidNetworking (post(url) starts a POST request
// builder), a library no registry here serves. Only what the app calls; the work is done with
// OkHttp (see v3.a_2); the builder is handed out as requests.SoapRequest, which also answers to
// the longer member names some screens use.
package app.transport;

import requests.SoapRequest;

public final class SoapClientFactory {

    public static SoapRequest create(String url) {
        return new SoapRequest(url);
    }

    public static http.PostRequest post(String url) {
        return new http.PostRequest(url);
    }
}
