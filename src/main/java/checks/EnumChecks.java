package checks;

/**
 * Null check of an enum argument carried as an int (ordinal + 1, so 0 stands for null), as the
 * non-null parameter check of the enum it replaces.
 */
public final class EnumChecks {
    public static void requireValue(int value, String paramName) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
