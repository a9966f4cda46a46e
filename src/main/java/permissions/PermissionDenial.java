package permissions;

import app.core.types.PermissionState;

/** One runtime permission the app asks for, with the text shown for it and its current state. */
public final class PermissionDenial {
    public final String permission;
    public final String title;
    public final String description;
    public PermissionState state = PermissionState.DENIED;

    public PermissionDenial(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }
}
