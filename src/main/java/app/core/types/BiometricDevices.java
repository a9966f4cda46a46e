package app.core.types;

/**
 * The last location fix, as text: latitude, longitude and accuracy in metres. Filled by the
 * location callbacks and sent with login and money-transfer requests.
 */
public final class BiometricDevices {
    public static String deviceModel = "0";
    public static String deviceVendor = "0";
    public static String deviceStatus = "0";
}
