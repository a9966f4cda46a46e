package app.transport;

/**
 * The setting backend.url (a system property such as http://127.0.0.1:8080): when set, it takes
 * the place of the scheme, host and port of every back-end URL the app builds; path and query
 * stay as written. Unset, URLs go out unchanged.
 */
public final class BackendUrl {

    public static String apply(String url) {
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int end = url.indexOf('/', start < 0 ? 0 : start + 3);
        String rest = end < 0 ? "" : url.substring(end);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + rest;
    }
}
