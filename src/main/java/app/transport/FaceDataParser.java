package app.transport;

import androidx.core.util.Pair;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the result of a face RD capture: the PidData XML handed back under "response". Gives the
 * Resp element's errCode and errInfo ("0" means captured), or null when the text has no Resp.
 */
public final class FaceDataParser {
    private static final Pattern RESP = Pattern.compile("<Resp\\b([^>]*)>");

    public static Pair<String, String> parse(String response) {
        Matcher resp = RESP.matcher(response);
        if (!resp.find()) {
            return null;
        }
        String attributes = resp.group(1);
        return new Pair<>(attribute(attributes, "errCode"), attribute(attributes, "errInfo"));
    }

    /** The same errCode and errInfo as a kotlin.Pair (first and second), or null. */
    public static kotlin.Pair<String, String> parseCode(String response) {
        Pair<String, String> result = parse(response);
        return result == null ? null : new kotlin.Pair<>(result.first, result.second);
    }

    private static String attribute(String attributes, String name) {
        Matcher value = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
        return value.find() ? value.group(1) : "";
    }
}
