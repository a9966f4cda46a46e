/*
 * Mutable holder for two strings; both fields start as null.
 */
package app.listeners;

public final class StringPair {
    public String first;
    public String second;
}
