/*
 * Declares an abstract class with no members, so it can't be instantiated directly.
 */
package app.transport;

public abstract class EmptyBase {
}
