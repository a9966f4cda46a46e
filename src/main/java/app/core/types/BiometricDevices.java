package app.core.types;

/**
 * The last location fix, as text: latitude, longitude and accuracy in metres. Filled by the
 * location callbacks and sent with login and money-transfer requests.
 */
public final class BiometricDevices {
    public static String deviceModel = "0";
    public static String deviceVendor = "0";
    public static String deviceStatus = "0";

    /** Fingerprint RD services offered in the device pick lists; names and packages match by index. */
    public static final java.util.List<String> deviceNames = java.util.Arrays.asList("Mantra", "Morpho", "Startek", "SecuGen", "Precision", "Tatvik", "Evolute");
    public static final java.util.List<String> devicePackages = java.util.Arrays.asList("com.mantra.rdservice", "com.scl.rdservice", "com.acpl.registersdk", "com.secugen.rdservice", "com.precision.pb510.rdservice", "com.tatvik.bio.tmf20", "com.evolute.rdservice");
    /** eKYC capture kinds; the first (fingerprint) is the one that needs a device from the list above. */
    public static final java.util.List<String> biometricTypes = java.util.Arrays.asList("Fingerprint", "Face");
    public static final java.util.List<String> biometricCodes = java.util.Arrays.asList("FINGER", "FACE");
}
