package permissions;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/** The runtime permissions the app uses; all is what the permission dialog lists by default. */
public final class PermissionRegistry {
    public static final PermissionDenial location = new PermissionDenial(Manifest.permission.ACCESS_FINE_LOCATION, "Location",
            "Sent with transactions as latitude and longitude");
    public static final PermissionDenial camera = new PermissionDenial(Manifest.permission.CAMERA, "Camera",
            "Takes photos of KYC documents");
    public static final List<PermissionDenial> all = Arrays.asList(location, camera);

    private PermissionRegistry() {
    }
}
