package helper;

/**
 * The app-wide helper instance held by MyApp.
 */
public final class AppHelper {
}
