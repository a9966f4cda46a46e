package app.core.types;

/** The logged-in member's role; it decides which menus are offered. */
public enum UserRole {
    RETAILER,
    ADMIN,
    DB,
    MD
}
