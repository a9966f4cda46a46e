package concat;

import app.text.QueryStringBuilder;

/**
 * The string-building helpers under the name ResponseDispatcher calls them by: start, extend or
 * finish a StringBuilder with the given parts, in order. The work is app.text.QueryStringBuilder's.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) {
        return QueryStringBuilder.builderOf(a, b, c, d, e);
    }

    public static void append(StringBuilder sb, Object a, Object b, Object c, Object d) {
        QueryStringBuilder.append(sb, a, b, c, d);
    }

    public static String finish(StringBuilder sb, Object value, Object end) {
        return QueryStringBuilder.finish(sb, value, end);
    }

    public static String join(Object a, Object b, Object c) {
        return QueryStringBuilder.join(a, b, c);
    }
}
