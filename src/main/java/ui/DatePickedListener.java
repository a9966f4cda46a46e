package ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DatePickedListener {
    /**
     * SHA-512 of the package name followed by the signature, as lowercase hex; null when the
     * digest is not available.
     */
    public static String computeHash(String packageName, String signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512")
                    .digest((packageName + signature).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
