package requests;

import errors.NetworkError;

/**
 * Receives the plain-text reply of a request sent with the request builder (v3.a_2), or the error
 * that stopped it. The builder talks to its own listener type (a5.a_2: x the reply, d the failure);
 * this interface hands both on under the names the screens use.
 */
public interface StringResponseListener extends a5.a_2 {
    void onResponse(String response);

    void onError(NetworkError error);

    @Override
    default void x(String response) {
        onResponse(response);
    }

    @Override
    default void d(x3.a_2 error) {
        onError(new NetworkError(error.l, error.getMessage(), error));
    }
}
