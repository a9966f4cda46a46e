package app.core.types;

/** Where a runtime permission stands for the app. */
public enum PermissionState {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}
