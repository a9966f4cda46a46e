// Stands in for Fast Android Networking's POST request builder and the request it builds (the app
// knows them by these short names), a library no registry here serves. Only the members the app
// calls: a priority, k content type, d byte body, f body parameters, a(String) string body, b()
// build and d(listener) send, answering as text. The request is sent with OkHttp; its scheme, host
// and port follow the backend.url setting (BackendUrl). The listener hears back on the main thread.
package v3;

import android.os.Handler;
import android.os.Looper;

import app.transport.BackendUrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String url;
    public int a;
    public String k;
    public byte[] d;
    public final HashMap<String, String> f = new HashMap<>();
    private String stringBody;

    public a_2(String url) {
        this.url = url;
    }

    public a_2 a(String body) {
        this.stringBody = body;
        return this;
    }

    public a_2 b() {
        return this;
    }

    public void d(a5.a_2 listener) {
        MediaType type = k == null ? null : MediaType.parse(k);
        RequestBody body;
        if (d != null) {
            body = RequestBody.create(d, type);
        } else if (stringBody != null) {
            body = RequestBody.create(stringBody, type);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : f.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        Request request = new Request.Builder().url(BackendUrl.apply(url)).post(body).build();
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    main.post(() -> listener.x(text));
                } else {
                    main.post(() -> listener.d(new x3.a_2("responseFromServerError")));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.d(new x3.a_2("connectionError")));
            }
        });
    }
}
