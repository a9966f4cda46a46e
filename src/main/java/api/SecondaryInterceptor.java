package api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each reply of the clients LazyProvider builds: its status code and how long it took.
 * Kind 0 is the general client, kind 1 the second one.
 */
public final class SecondaryInterceptor implements Interceptor {
    public final int kind;

    public SecondaryInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        Log.d(kind == 0 ? "API" : "API2", response.code() + " " + response.request().url() + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
