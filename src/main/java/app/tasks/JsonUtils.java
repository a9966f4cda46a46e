/*
 * Static helpers that finish short strings, read JSON values behind a null check, fold a value
 * into a hash, tag views and forward a service request. Many public methods are aliases: the nine
 * string readers all forward to optAfter, and getJsonArray and requireArray forward to getArray,
 * so a change to the private method reaches every alias. No state is kept, and each call works
 * only on its arguments.
 */
package app.tasks;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.viewmodel.ServiceRequester;

import service.ServiceType;

/**
 * Shared helpers the compiler pulled out of many call sites: string joins, JSON reads after a null
 * check of the value read before, data-class hash and toString tails, and view tags.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String concat(Object first, Object second, Object third) {
        // String.valueOf turns the whole chain into string concatenation even when no part is a
        // String, so concat(1, 2, 3) gives "123", not 6, and a null first part gives "null".
        return String.valueOf(first) + second + third;
    }

    /**
     * Concatenation writes a null value as null, so wrap("(", null, ")") gives "(null)".
     */
    public static String wrap(String start, Object value, String end) {
        return start + value + end;
    }

    /**
     * The int is written in decimal, so format(5, "[", "]") gives "[5]".
     */
    public static String format(int value, String start, String end) {
        return start + value + end;
    }

    public static String appendTail(StringBuilder sb, String label, Object value, String end) {
        // The parts go into the caller's builder and stay there after the call; the result is the
        // whole built text, not just the three parts added here.
        sb.append(label);
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String separator, Object tail) {
        // Like appendTail with the value first; the separator sits between value and tail.
        sb.append(value);
        sb.append(separator);
        sb.append(tail);
        return sb.toString();
    }

    public static int mixHash(int hash, int factor, Object value) {
        // Objects.hashCode gives 0 for null, so mixHash(1, 31, null) is (0 + 1) * 31 = 31;
        // chaining calls folds fields in one at a time, and int overflow wraps silently.
        return (Objects.hashCode(value) + hash) * factor;
    }

    public static RuntimeException createIterationError(Iterator<?> it) {
        // One element of the iterator is consumed, and the exception is returned for the caller to
        // throw. An iterator with no element left throws from next instead.
        it.next();
        return new ClassCastException();
    }

    public static void applyTag(String prefix, int index, View view) {
        // The tag is the prefix joined with the index in decimal, so "row" and 3 give "row3".
        view.setTag(prefix + index);
    }

    public static void applyStatusStyle(String prefix, int index, View view) {
        view.setTag(prefix + index);
    }

    private static String optAfter(String previous, String message, JSONObject json, String key, String message2) {
        // A null previous value fails with message before json is read. optString gives an empty
        // string for a missing key, so the second check passes for a missing key.
        Objects.requireNonNull(previous, message);
        String value = json.optString(key);
        Objects.requireNonNull(value, message2);
        return value;
    }

    public static String optStringChecked(String previous, String message, JSONObject json, String key, String message2) {
        // This and the other eight public readers forward to optAfter with their arguments
        // unchanged.
        return optAfter(previous, message, json, key, message2);
    }

    public static String optStringAfterCheck(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String optStringField(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String optStringOrFrom(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String optStringValue(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String nextOptString(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String getOrFallback(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String getStringValue(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static String resolve(String previous, String message, JSONObject json, String key, String message2) {
        return optAfter(previous, message, json, key, message2);
    }

    public static JSONArray getArray(JSONObject json, String key, String message) {
        Object value;
        try {
            // JSONObject.get throws JSONException for a missing key; sneakyThrow lets it leave
            // this method undeclared.
            value = json.get(key);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        Objects.requireNonNull(value, message);
        // A value that is present but is no JSONArray fails here with ClassCastException.
        return (JSONArray) value;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) with nothing after
        // it.
        throw (T) thrown;
    }

    public static JSONArray getJsonArray(JSONObject json, String key, String message) {
        // getJsonArray and requireArray only forward to getArray.
        return getArray(json, key, message);
    }

    public static JSONArray requireArray(JSONObject json, String key, String message) {
        return getArray(json, key, message);
    }

    public static HashMap<Class<?>, Object> mapOf(Class<?> type, Object value) {
        HashMap<Class<?>, Object> map = new HashMap<>();
        // Each call builds a new map with one entry, so callers may change the map they get.
        map.put(type, value);
        return map;
    }

    /** One nesting level of an encoder descriptor: the inner properties under the given tag. */
    public static Object chain(Map<Class<?>, Object> inner, int tag) {
        // For example, chain(mapOf(CounterCallback.class, new FieldTag(1)), 2) gives a map of 2 to
        // a map of CounterCallback.class to that FieldTag.
        HashMap<Integer, Map<Class<?>, Object>> level = new HashMap<>();
        level.put(tag, inner);
        return level;
    }

    public static void consume(Object value) {
        // Throws NullPointerException for null and does nothing otherwise.
        Objects.requireNonNull(value);
    }

    public static void sendRequest(ServiceRequester requester, Activity activity, String xml, String method, ServiceType scope, boolean flag, int mask) {
        // The mask is passed through, so bit 16 of mask turns progress on whatever flag says.
        ServiceRequester.request(requester, activity, xml, method, scope, flag, mask);
    }
}
