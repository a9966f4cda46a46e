/*
 * Keeps the newest location fix in static BiometricDevices fields, which LoginAction reads as the
 * login request's LAT and LONG values.
 */
package app.callbacks;

import android.location.Location;

import app.core.types.BiometricDevices;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateCallback extends com.google.android.gms.location.LocationCallback {

	@Override
	public final void onLocationResult(LocationResult locationResult) {
		Intrinsics.checkNotNullParameter(locationResult, "locationResult");
		Location loc = null;
		List<Location> locations = locationResult.getLocations();

		// With an empty result the saved values stay untouched; otherwise the last element of the
		// list is used.
		int size = locations.size();
		if (size == 0) {
			loc = null;
		} else
			loc = locations.get(size - 1);

		// Values are stored as text, so a latitude of 12.5 is saved as the string 12.5.
		if (loc == null)
			return;

		// ✅ Save last known value
		BiometricDevices.deviceModel = String.valueOf(loc.getLatitude());
		BiometricDevices.deviceVendor = String.valueOf(loc.getLongitude());
		BiometricDevices.deviceStatus = String.valueOf(loc.getAccuracy());

	}
}
