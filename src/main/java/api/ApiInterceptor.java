package api;

import android.util.Log;

import app.transport.BackendUrl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The request interceptors of the clients LazyProvider builds. Kind 0, in every client, points the
 * request at the back end named by the backend.url setting (BackendUrl). Kind 1 (remote server)
 * logs the request line, kind 2 (local server) the request line and the body's length.
 */
public final class ApiInterceptor implements Interceptor {
    public final int kind;

    public ApiInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        switch (kind) {
            case 0:
                return chain.proceed(request.newBuilder().url(BackendUrl.apply(request.url().toString())).build());
            case 1:
                Log.d("API", request.method() + " " + request.url());
                return chain.proceed(request);
            default:
                Log.d("API", request.method() + " " + request.url() + " (" + (request.body() == null ? 0 : request.body().contentLength()) + " bytes)");
                return chain.proceed(request);
        }
    }
}
