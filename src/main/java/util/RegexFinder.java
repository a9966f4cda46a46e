/*
 * Static helpers on a class that cannot be instantiated. They finish a StringBuilder with a fixed
 * run of appends, find the first regex match, start an activity carrying one Serializable extra,
 * and build values used by encoders. Each StringBuilder helper appends to the builder it is given
 * and returns the builder's whole content as a String. Text already in the builder comes first,
 * and the builder keeps the appended parts afterwards.
 */
package util;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Shared helpers the compiler pulled out of many call sites: the last steps of string builds,
 * first regex match, screen launch with one extra, and the encoder helpers.
 */
public final class RegexFinder {
    private RegexFinder() {
    }

    /**
     * Appends in argument order: with sb holding "a=", finishWith(sb, 1, "&b=", 2, "") returns
     * "a=1&b=2".
     */
    private static String finishWith(StringBuilder sb, Object value, String separator, Object tail, String end) {
        sb.append(value);
        sb.append(separator);
        sb.append(tail);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String separator, Object tail, String end) {
        return finishWith(sb, value, separator, tail, end);
    }

    public static String end(StringBuilder sb, Object value, String separator, Object tail, String end) {
        return finishWith(sb, value, separator, tail, end);
    }

    public static String join(StringBuilder sb, Object value, String separator, Object tail, String end) {
        return finishWith(sb, value, separator, tail, end);
    }

    public static String finish(StringBuilder sb, Object value, String separator, Object tail, String end) {
        return finishWith(sb, value, separator, tail, end);
    }

    public static String build(StringBuilder sb, Object value, String separator, Object tail, String end) {
        return finishWith(sb, value, separator, tail, end);
    }

    /**
     * Unlike finishWith, the separator goes before value: append(new StringBuilder("x"), ":", 1,
     * "-", 2) returns "x:1-2".
     */
    public static String append(StringBuilder sb, String separator, Object value, String separator2, Object tail) {
        sb.append(separator);
        sb.append(value);
        sb.append(separator2);
        sb.append(tail);
        return sb.toString();
    }

    public static String appendAll(StringBuilder sb, Object first, Object second, Object third, Object fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String concat(StringBuilder sb, Object first, Object second, Object third, Object fourth) {
        return appendAll(sb, first, second, third, fourth);
    }

    public static String buildQueryFields(StringBuilder sb, Object value, String separator, Object tail, String end) {
        return finishWith(sb, value, separator, tail, end);
    }

    /**
     * The prefix comes first: concat(5, "n") returns "n5".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** First match of pattern in input, or null. */
    public static MatchResult findFirst(String pattern, CharSequence input) {
        // Regex.find scans from index 0 and returns null when nothing matches. A malformed pattern
        // throws PatternSyntaxException when the Regex is built.
        return new Regex(pattern).find(input, 0);
    }

    public static MatchResult find(String pattern, CharSequence input) {
        return findFirst(pattern, input);
    }

    public static void launchWithExtra(Context context, Class<?> target, String key, Serializable value) {
        Intent intent = new Intent(context, target);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /** Copy of the descriptor properties that cannot be changed afterwards. */
    public static Map copyProperties(Map properties) {
        // Copies into a new HashMap first, so later changes to the argument do not show; any write
        // to the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /** The exception thrown for a type that has no encoder. */
    public static RuntimeException unsupported(Object object) {
        // The exception is returned, not thrown, so the caller throws it. A null object fails here
        // with NullPointerException from getClass.
        return new UnsupportedOperationException("No encoder for " + object.getClass().getName());
    }
}
