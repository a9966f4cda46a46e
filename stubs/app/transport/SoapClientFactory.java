// Stands in for Fast Android Networking's AndroidNetworking (post(url) starts a POST request
// builder), a library no registry here serves. Only what the app calls; the work is done with
// OkHttp (see v3.a_2).
package app.transport;

import v3.a_2;

public final class SoapClientFactory {

    public static a_2 create(String url) {
        return new a_2(url);
    }
}
