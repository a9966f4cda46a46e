package requests;

import errors.NetworkError;

/**
 * Receives the plain-text reply of a request sent with SoapRequest.enqueue, or the error that
 * stopped it.
 */
public interface StringResponseListener {
    void onResponse(String response);

    void onError(NetworkError error);
}
