// Stands in for the app's document scanner: the camera / gallery capture and the on-device text
// recogniser (ML Kit, not served) that read Aadhaar, PAN, cheque, passbook and other documents.
// With no device here, a scan delivers no result (the caller keeps its earlier selection). The
// text helpers the parsers call (name, number, address, regex, URL parameter) work on plain text.
// Called members only.
package app.scanner;

import app.documents.DocumentType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;

public final class DocumentScanner {
    public final Object activity;
    public final Function2 onResult;
    public Object documentType;
    public Object holderName = "";
    public Object email = "";
    public Object pinCode = "";
    public Object store;
    public Object scanStore;

    public DocumentScanner(Object activity, Function2 onResult) {
        this.activity = activity;
        this.onResult = onResult;
    }

    /** Starts a scan of the given document type; here no capture happens and the result is null. */
    public void scan(DocumentType type) {
        this.documentType = type;
        this.onResult.invoke(type, null);
    }

    /** The first match of regex; when it has groups, its last group. "" when nothing matches. */
    public static String matchRegex(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        String value = matcher.groupCount() > 0 ? matcher.group(matcher.groupCount()) : matcher.group();
        return value == null ? "" : value.trim();
    }

    /** The first line of two or more words made only of letters. */
    public static String extractName(String text) {
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.matches("[A-Za-z.]+( [A-Za-z.]+)+")) {
                return trimmed;
            }
        }
        return "";
    }

    /** The text after an "Address" label, up to the end of its line. */
    public static String extractAddress(String text) {
        return matchRegex(text, "(?i)address[:\\s]*([^\\n]+)");
    }

    /** The first run of 9 to 18 digits, or null. */
    public static String extractNumber(String text) {
        Matcher matcher = Pattern.compile("\\b\\d{9,18}\\b").matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /** The value of name=value in a URL-like text (up to & or a space), or null. */
    public static String extractParam(String text, String name) {
        Matcher matcher = Pattern.compile("[?&]" + Pattern.quote(name) + "=([^&\\s]+)").matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
