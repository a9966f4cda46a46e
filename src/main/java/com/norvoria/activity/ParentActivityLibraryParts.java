package com.norvoria.activity;

/*
 * Library parts moved out of com.norvoria.activity.ParentActivity.onCreate (library code the decompiler
 * inlined into the app method where it starts location updates), kept out of the build. In onCreate they
 * are replaced by the public Play services location API that does the same job:
 * new LocationRequest.Builder(100, 10000L).setMinUpdateDistanceMeters(30.0F).build() and
 * FusedLocationProviderClient.requestLocationUpdates(locationRequest, locationUpdateCallback, looper).
 *
 * - locationRequest: play-services-location LocationRequest.Builder(priority, interval) with the priority
 *   check (f8.g_2.a) and build(), which calls LocationRequest's package-private 15-argument constructor
 *   (interval 10000 ms, min update interval 10000 ms, max update delay max(0, 10000), min update distance
 *   30 m, max update age 10000 ms, the other values the Builder's defaults).
 * - looper: the looper check of requestLocationUpdates (k7.v_2 is Preconditions, obfuscated).
 * - requestLocationUpdates: the fused location client (z7.a_2) registering the callback: a ListenerHolder
 *   (c.a_2), the register/unregister calls (s4.q_2, b3.c_2), RegistrationMethods.Builder (j7.i, j7.k_2,
 *   p3.c_2, j7.g_2), and the GoogleApiManager message (j7.d_2, j7.z_2, j7.x_2, j7.w_2, the task j8.i).
 *   These are play-services-base/-tasks internals under obfuscated names (the client's GoogleApiManager
 *   and the registration classes are not public API).
 *
 * The lines inside the methods are the original lines, unchanged; the class, the method headers, their
 * returns and the imports after the moved ones are new.
 */
import android.os.Handler;
import android.os.WorkSource;
import java.util.concurrent.atomic.AtomicInteger;

import android.os.Looper;

import app.callbacks.LocationUpdateCallback;

import com.google.android.gms.location.LocationRequest;

final class ParentActivityLibraryParts {

    /** new LocationRequest.Builder(100, 10000L).setMinUpdateDistanceMeters(30.0F).build() */
    static LocationRequest locationRequest() {
        f8.g_2.a(100);
        // Continuous updates at 10000 ms intervals, using the same priority 100 validated
        // above.
        LocationRequest locationRequest = new LocationRequest(100, 10000L, 10000L, Math.max(0L, 10000L), Long.MAX_VALUE,
                Long.MAX_VALUE, Integer.MAX_VALUE, 30.0F, true, 10000L, 0, 0, false, new WorkSource(null), null);
        return locationRequest;
    }

    /** The looper check at the start of requestLocationUpdates. */
    static Looper looper(Looper looperMainLooper) {
        if (looperMainLooper == null) {
            looperMainLooper = Looper.myLooper();
            k7.v_2.f(looperMainLooper, "invalid null looper");
        }
        return looperMainLooper;
    }

    /** locationClient.requestLocationUpdates(locationRequest, locationUpdateCallback, looperMainLooper) */
    static void requestLocationUpdates(z7.a_2 locationClient, LocationRequest locationRequest, LocationUpdateCallback locationUpdateCallback, Looper looperMainLooper) {
        String simpleName = f8.b_2.class.getSimpleName();
        c.a_2 listenerHolder = new c.a_2(looperMainLooper, locationUpdateCallback, simpleName);
        s4.q_2 unregisterCall = new s4.q_2(locationClient, listenerHolder);
        b3.c_2 registerCall = new b3.c_2(29, unregisterCall, locationRequest);
        j7.i registrationBuilder = new j7.i();
        registrationBuilder.d = true;
        registrationBuilder.a = registerCall;
        registrationBuilder.b = unregisterCall;
        registrationBuilder.c = listenerHolder;
        registrationBuilder.e = 2436;
        k7.v_2.a("Must set unregister function", registrationBuilder.b != null);
        k7.v_2.a("Must set holder", registrationBuilder.c != null);
        j7.g_2 listenerKey = (j7.g_2) registrationBuilder.c.k;
        k7.v_2.f(listenerKey, "Key must not be null");
        c.a_2 holder = registrationBuilder.c;
        int methodKey = registrationBuilder.e;
        j7.k_2 registerMethod = new j7.k_2(registrationBuilder, holder, registrationBuilder.d, methodKey);
        p3.c_2 unregisterMethod = new p3.c_2(registrationBuilder, listenerKey);
        k7.v_2.f((j7.g_2) holder.k, "Listener has already been released.");
        j7.d_2 apiManager = locationClient.i;
        apiManager.getClass();
        j8.i taskSource = new j8.i();
        apiManager.b(taskSource, methodKey, locationClient);
        j7.z_2 registration = new j7.z_2(new j7.x_2(registerMethod, unregisterMethod), taskSource);
        AtomicInteger atomicInteger = apiManager.i;
        j7.w_2 message = new j7.w_2(registration, atomicInteger.get(), locationClient);
        Handler handler = apiManager.n;
        handler.sendMessage(handler.obtainMessage(8, message));
    }
}
