/*
 * A zero-argument function whose kind, fixed at construction, selects what invoke produces: a
 * random integer, reflected SQLite session methods, a Retrofit ApiService built on one of two
 * OkHttp client setups, Unit, or Boolean.TRUE. Nothing is cached here, so each invoke call builds
 * its value again and a caller wanting one instance must keep the result. Kind 2 reuses kind 1 by
 * creating a fresh provider and invoking it.
 */
package activityresult;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import api.ApiInterceptor;
import api.ApiService;
import api.SecondaryInterceptor;

import kotlin.collections.CollectionsKt;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.Lazy;
import kotlin.Unit;

import retrofit2.Retrofit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import okhttp3.internal.Util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import kotlin.random.Random;

import kotlin.text.StringsKt;

public final class LazyProvider implements Function0 {
    /**
     * Selector for invoke: 0 gives a random int, 1 and 2 give reflected methods, 3 and 4 give API
     * services, 5 gives Unit, and any other value gives Boolean.TRUE.
     */
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    /**
     * The owner argument is ignored; this form always yields kind 5, whose invoke returns Unit.
     */
    public LazyProvider(Object owner) {
        this.kind = 5;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj;
        switch (i) {
            case 0:
                Random.Default defaultRandom = Random.Default;
                // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 shifts the range to
                // 65536 through 2147483647, so the result never drops below 65536 and never
                // overflows.
                obj = Integer.valueOf(defaultRandom.nextInt(2147418112) + 65536);
                break;
            case 1:
                Method method;
                try {
                    // Looks up the non-public getThreadSession method and makes it accessible; any
                    // failure, including its absence on a platform build, yields null instead of
                    // an exception.
                    method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                } catch (Throwable throwable) {
                    method = null;
                }
                obj = method;
                break;
            case 2:
                Method method2;
                try {
                    // Resolves the getThreadSession method as kind 1 does and looks up
                    // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on
                    // its return type.
                    method2 = (Method) new LazyProvider(1).invoke();
                    if (method2 != null) {
                        Class returnType = method2.getReturnType();
                        // Searches the session class for a beginTransaction method taking an int,
                        // a listener, an int and a CancellationSignal; if that signature is
                        // absent, the catch turns the exception into null.
                        method2 = returnType != null ? returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class}) : null;
                    }
                } catch (Throwable throwable1) {
                    method2 = null;
                }
                obj = method2;
                break;
            case 3: {
                OkHttpClient client;
                // Chooses the client setup by whether the base URL contains a private-network
                // address prefix; the URL is a constant, so the same branch runs on every call.
                boolean isLocalServer = StringsKt.contains("https://api.example/mRechargeWSA/", "192.168", false);
                if (!isLocalServer) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.interceptors().add(new ApiInterceptor(1));
                    // OkHttp runs application interceptors in the order they are added, so
                    // ApiInterceptor(1) sees each request before ApiInterceptor(0).
                    builder.interceptors().add(new ApiInterceptor(0));
                    List<Protocol> protocolList = CollectionsKt.listOf(new Protocol[]{Protocol.HTTP_1_1, Protocol.HTTP_2, Protocol.SPDY_3, Protocol.QUIC});
                    // Sets the protocol list through OkHttp's internal accessors; clearing the
                    // route database when the list differs drops cached routes made under the old
                    // protocols, as the public protocols() setter does.
                    if (!protocolList.equals(builder.getProtocols$okhttp())) {
                        builder.setRouteDatabase$okhttp(null);
                    }
                    builder.setProtocols$okhttp(Util.toImmutableList(protocolList));
                    long timeout = 3;
                    TimeUnit unit = TimeUnit.MINUTES;
                    // Connect, read and write timeouts are each three minutes.
                    builder.connectTimeout(timeout, unit);
                    builder.readTimeout(timeout, unit);
                    builder.writeTimeout(timeout, unit);
                    builder.interceptors().add(new SecondaryInterceptor(0));
                    client = builder.build();
                } else {
                    OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                    builder2.interceptors().add(new ApiInterceptor(2));
                    builder2.interceptors().add(new ApiInterceptor(0));
                    TimeUnit unit = TimeUnit.MINUTES;
                    builder2.connectTimeout(3, unit);
                    builder2.readTimeout(3, unit);
                    builder2.writeTimeout(3, unit);
                    client = builder2.build();
                }
                // Retrofit binds ApiService to the base URL and the chosen client and decodes
                // bodies with Gson; every invoke creates a fresh client and service.
                Retrofit.Builder dialogBinding = new Retrofit.Builder();
                dialogBinding.baseUrl("https://api.example/mRechargeWSA/");
                dialogBinding.client(client);
                GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
                dialogBinding.addConverterFactory(gsonConverterFactory);
                return (ApiService) dialogBinding.build().create(ApiService.class);
            }
            // Same build as kind 3 with a different interceptor set: ApiInterceptor(0) then
            // SecondaryInterceptor(1) on the remote branch, and ApiInterceptor(0) alone on the
            // local one.
            case 4: {
                OkHttpClient client;
                boolean isLocalServer = StringsKt.contains("https://api.example/mRechargeWSA/", "192.168", false);
                if (!isLocalServer) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    List<Protocol> protocolList = CollectionsKt.listOf(new Protocol[]{Protocol.HTTP_1_1, Protocol.HTTP_2, Protocol.SPDY_3, Protocol.QUIC});
                    if (!protocolList.equals(builder.getProtocols$okhttp())) {
                        builder.setRouteDatabase$okhttp(null);
                    }
                    builder.setProtocols$okhttp(Util.toImmutableList(protocolList));
                    long timeout = 3;
                    TimeUnit unit = TimeUnit.MINUTES;
                    builder.connectTimeout(timeout, unit);
                    builder.readTimeout(timeout, unit);
                    builder.writeTimeout(timeout, unit);
                    builder.interceptors().add(new ApiInterceptor(0));
                    builder.interceptors().add(new SecondaryInterceptor(1));
                    client = builder.build();
                } else {
                    OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                    long timeout = 3;
                    TimeUnit unit = TimeUnit.MINUTES;
                    builder2.connectTimeout(timeout, unit);
                    builder2.readTimeout(timeout, unit);
                    builder2.writeTimeout(timeout, unit);
                    builder2.interceptors().add(new ApiInterceptor(0));
                    client = builder2.build();
                }
                Retrofit.Builder dialogBinding = new Retrofit.Builder();
                dialogBinding.baseUrl("https://api.example/mRechargeWSA/");
                dialogBinding.client(client);
                GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
                dialogBinding.addConverterFactory(gsonConverterFactory);
                return (ApiService) dialogBinding.build().create(ApiService.class);
            }
            case 5:
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 5 returns Boolean.TRUE.
                return Boolean.TRUE;
        }

        return obj;
    }
}
