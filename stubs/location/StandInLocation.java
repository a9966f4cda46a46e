// Stands in for the device's fused location provider (Google Play services), which is not on the
// host the app runs on here (Robolectric): LocationServices answers every call with
// "LocationServices.API is not available on this device". Tests and the start command hand a
// screen this client in place of the one ParentActivity.onCreate took from LocationServices
// (ParentActivity.fusedClient); it answers with one fixed fix, like a phone standing still.
package location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

public final class StandInLocation {
	private StandInLocation() {
	}

	/** A fix at the given place, as the provider would report it. */
	public static Location fix(double latitude, double longitude, float accuracy) {
		Location location = new Location("fused");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/**
	 * A client whose current and last location are the given fix and whose location updates
	 * deliver it once; any other call fails as on a device without the service.
	 */
	public static FusedLocationProviderClient client(Location fix) {
		return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
				new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
					switch (method.getName()) {
						case "getCurrentLocation":
						case "getLastLocation":
							return Tasks.forResult(fix);
						case "requestLocationUpdates":
							for (Object arg : args) {
								if (arg instanceof com.google.android.gms.location.LocationListener) {
									new android.os.Handler(Looper.getMainLooper()).post(() ->
											((com.google.android.gms.location.LocationListener) arg).onLocationChanged(fix));
								}
								if (arg instanceof LocationCallback) {
									new android.os.Handler(Looper.getMainLooper()).post(() ->
											((LocationCallback) arg).onLocationResult(LocationResult.create(Collections.singletonList(fix))));
								}
							}
							return Tasks.forResult(null);
						case "removeLocationUpdates":
							return Tasks.forResult(null);
						case "hashCode":
							return System.identityHashCode(proxy);
						case "equals":
							return proxy == args[0];
						case "toString":
							return "StandInLocation client";
						default:
							return Tasks.forException(new IllegalStateException("not available in the stand-in: " + method.getName()));
					}
				});
	}
}
