/*
 * Static helpers that start, extend or close a StringBuilder, or join a few values into a String.
 * The five-argument builder forms builderOf, newBuilder, begin, join and build all forward to
 * start, and the three-argument finishers forward to build, so behaviour lives in start, appendAll
 * and build. Methods that take a builder change the caller's builder in place, and every Object
 * part goes through StringBuilder.append(Object), which writes null for a null part.
 */
package app.text;

/**
 * String-building helpers the compiler pulled out of many call sites: each starts, extends or
 * finishes a StringBuilder with the given parts, in order.
 */
public final class QueryStringBuilder {
    private QueryStringBuilder() {
    }

    public static StringBuilder start(Object a, Object b, Object c, Object d, Object e) {
        StringBuilder sb = new StringBuilder();
        // The first four parts go in through appendAll and e comes last, so start("a", "=", 1,
        // "&", "b") gives a builder holding "a=1&b".
        appendAll(sb, a, b, c, d);
        sb.append(e);
        return sb;
    }

    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) {
        return start(a, b, c, d, e);
    }

    public static StringBuilder newBuilder(Object a, Object b, Object c, Object d, Object e) {
        return start(a, b, c, d, e);
    }

    public static StringBuilder begin(Object a, Object b, Object c, Object d, Object e) {
        return start(a, b, c, d, e);
    }

    public static StringBuilder join(Object a, Object b, Object c, Object d, Object e) {
        return start(a, b, c, d, e);
    }

    public static StringBuilder build(Object a, Object b, Object c, Object d, Object e) {
        return start(a, b, c, d, e);
    }

    public static String start(String text, String end) {
        // Unlike the builder methods, these two String forms return a new String and change
        // nothing else.
        return text + end;
    }

    public static String append(String text, String part, String end) {
        return text + part + end;
    }

    public static void append(StringBuilder sb, Object a, Object b, Object c, Object d) {
        appendAll(sb, a, b, c, d);
    }

    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        // Appended in argument order, with nothing added between parts.
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void appendPairs(StringBuilder sb, Object a, Object b, Object c, Object d) {
        appendAll(sb, a, b, c, d);
    }

    public static String concat(Object a, Object b) {
        // String.valueOf makes + a string join even for two numbers, so concat(1, 2) gives "12".
        return String.valueOf(a) + b;
    }

    public static String join(Object a, Object b) {
        return concat(a, b);
    }

    public static String join(Object a, Object b, Object c) {
        // join(1, 2, 3) gives "123", not 6.
        return String.valueOf(a) + b + c;
    }

    public static String build(StringBuilder sb, Object value, Object end) {
        // The builder keeps value and end after the call, so a second finisher on it appends after
        // this text.
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String appendAndFinish(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String buildQuery(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String buildQueryWithSuffix(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String buildRequest(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String end(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String finish(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }

    public static String finish(StringBuilder sb, Object a, Object b, Object c, Object d) {
        // Four parts go in, then the whole text of the builder is returned, including what it held
        // before.
        appendAll(sb, a, b, c, d);
        return sb.toString();
    }

    public static String finishWith(StringBuilder sb, Object value, Object end) {
        return build(sb, value, end);
    }
}
