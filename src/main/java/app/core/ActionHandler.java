/*
 * Carries out one of many small UI and data actions, chosen by the integer kind fixed at
 * construction, whenever the Kotlin Function1 callback is invoked. target and extra hold the
 * captured objects, and the argument to invoke holds the value the caller delivers. Most kinds
 * cast those objects to a specific adapter, activity, dialog or callback and forward to it. Others
 * validate form fields and then launch an intent, request a permission, or build a tagged request
 * string and submit it. Kind 23 turns recognized text into a ScanResult. Kind 2 fills static
 * BiometricDevices fields with location values, and kinds 17 and 25 later read them into their
 * requests.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.lifecycle.s0_2;

import app.adapter.DiscountMatrixAdapter;
import app.adapter.ReportAdapter2;
import app.adapter.MultiViewAdapter2;
import app.adapter.OperatorAdapter;
import app.adapter.OperatorViewHolder;
import app.adapter.ReportAdapter;

import app.dialogs.AlertHelper;
import app.dialogs.OtpDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.Pair;
import kotlin.Unit;

import ui.LayoutBillProcessingBinding;
import app.scanner.DocumentScanner;
import ui.LayoutLoginBinding;

import app.text.QueryStringBuilder;

import app.callbacks.DispatchTask;
import app.callbacks.SelfBankResponseHandler;
import app.callbacks.TopReqListHandler;
import app.callbacks.VoucherListener;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.norvoria.R;
import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.SelfBankActivity;
import com.norvoria.commonDMR.activities.DMRCMNAddActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPAddActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;
import com.norvoria.nppDMR.activities.NPPSendActivity;

import app.core.types.ActionKind;
import app.core.types.BiometricDevices;
import app.core.types.MenuHelper;
import app.core.types.UserSession;

import config.BooleanPreference;

import app.dmr.SpinnerRefreshCallback;

import dmrholders.DmrBeneActionViewHolder;
import dmrholders.DmrBeneViewHolder;

import dmrmodels.DmrBankItem;
import app.models.DmrBeneItem;

import util.RegexFinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.transport.AppStateHolder;
import app.transport.PermissionHelper;
import app.transport.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import models.ComplaintItem;
import app.models.DiscountModel;
import app.models.MenuItem2;
import app.models.OperatorItem;
import app.models.SelfBankItem;
import app.models.StatementRow;
import app.models.TopupItem;

import app.nav.Navigator;


import app.models.BankItem;

import ocr.TextResult;

import app.widgets.AppDialog;


import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.KProperty;

import kotlin.text.MatchResult;

import app.viewmodel.ServiceRequester;

import runnables.OtpRunnable;

import app.documents.DocumentType;
import app.documents.ScanResult;
import app.documents.ScanStore;

import service.ServiceType;

import session.SessionStore;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import tasks.TransferRunnable;

import transfer.TransferForm;

/**
 * Each kind expects particular runtime types in target, extra and the argument, and the casts fail
 * with ClassCastException if a caller pairs a kind with the wrong objects. Every branch returns
 * Unit.INSTANCE, which satisfies the Function1 contract for Kotlin callers.
 */
public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke. Kinds that are not listed there, including 0 and anything
     * above 28, fall to the default branch.
     */
    public final int kind;
    /**
     * The first captured object. Its meaning depends on kind: an activity, an adapter, a dialog, a
     * form binding or a callback.
     */
    public final Object target;
    /**
     * The second captured object, typed per kind in the same way as target. For kind 23 it is the
     * Bitmap that was scanned.
     */
    public final Object extra;

    public ActionHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Builds a ScanResult from OCR output. It reads the DocumentScanner in target, the Bitmap in
     * extra and the TextResult passed as the argument. It parses the text according to the
     * scanner's document type, saves the result to the scanner's store and then closes any visible
     * progress dialog.
     */
    private final Object saveScanResult(Object obj) {
        DocumentScanner scanner = (DocumentScanner) target;
        Bitmap bitmap = (Bitmap) extra;
        String text = ((TextResult) obj).text;
        DocumentType documentType = (DocumentType) scanner.documentType;
        // Every text field starts as an empty string, so each branch below fills only the fields
        // it can extract and later reads never see null from an unmatched field.
        ScanResult result = new ScanResult();
        result.label = "";
        result.name = "";
        result.amount = "";
        result.extra1 = "";
        result.date = "";
        result.address = "";
        result.number = "";
        result.stateCode = "";
        result.secondaryNumber = "";
        result.rawText = "";
        result.mobile = "";
        result.email = "";
        result.pinCode = "";
        result.image = null;
        result.type = documentType;
        // The branch is chosen by the enum ordinal, so the case numbers depend on the declaration
        // order in DocumentType. Ordinals with no case here, such as 5 and 13, fall to default,
        // which copies only the holder name.
        switch (documentType.ordinal()) {
            case 0:
                {
                    result.name = DocumentScanner.extractName(text);
                    result.number = DocumentScanner.matchRegex(text, "\\b\\d{4}\\s\\d{4}\\s\\d{4}\\b");
                    result.address = DocumentScanner.extractAddress(text);
                    // Only a month-first date matches here, because the first group must be 01 to
                    // 12. For example, "12/31/2020" matches but "31/12/2020" does not.
                    result.date = DocumentScanner.matchRegex(text, "(0[1-9]|1[0-2])\\/[0-3][0-9]\\/\\d{4}");
                    break;
                }
            case 1:
                // This type extracts nothing from the text. Only the fields set after the switch
                // (image, raw text, email and pin code) end up non-empty.
                result.name = "";
                result.number = "";
                result.address = "";
                result.date = "";
                break;
            case 2:
                {
                    result.name = DocumentScanner.extractName(text);
                    result.number = DocumentScanner.extractNumber(text) == null ? "" : DocumentScanner.extractNumber(text);
                    result.date = DocumentScanner.matchRegex(text, "\\d{2}\\/\\d{2}\\/\\d{4}");
                    break;
                }
            case 3:
                {
                    result.name = DocumentScanner.extractName(text);
                    // The patterns run from the most structured to the loosest. The first allows
                    // separators between a two-letter prefix, one or two digits and a six to
                    // fourteen character tail; the last requires no separators at all.
                    String[] patterns = {"[A-Z]{2}\\s*-?\\s*\\d{1,2}\\s*-?\\s*[A-Z0-9]{6,14}", "DL\\s*-?\\s*[0-9A-Z]{6,16}",
                            "[A-Z]{2}\\s*\\d{2}\\s*\\d{6,12}", "[A-Z]{1,2}[0-9]{2}[A-Z0-9]{6,12}"};
                    int index = 0;
                    String number;
                    // first pattern with a match wins; separators are stripped from it
                    while (true) {
                        if (index >= 4) {
                            number = "";
                            break;
                        }
                        String match = DocumentScanner.matchRegex(text, patterns[index]);
                        // matchRegex reports no match as an empty string here. Turning that into
                        // null lets the loop move on to the next pattern.
                        if (match.length() <= 0) {
                            match = null;
                        }
                        if (match == null) {
                            index++;
                            continue;
                        }
                        // Removes hyphens and spaces and uppercases the result. For example, the
                        // first pattern matches "XY-12 AB12345", which becomes "XY12AB12345".
                        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
                        String cleaned = pattern.matcher(match).replaceAll("");
                        number = cleaned.toUpperCase(Locale.ROOT);
                        break;
                    }
                    result.number = number;
                    // Accepts either slash or hyphen as the date separator, for example
                    // "05-06-2019" or "05/06/2019".
                    result.date = DocumentScanner.matchRegex(text, "\\d{2}[/\\-]\\d{2}[/\\-]\\d{4}");
                    result.address = DocumentScanner.extractAddress(text);
                    break;
                }
            case 4:
                {
                    result.name = DocumentScanner.extractName(text);
                    // Three uppercase letters followed by seven digits, for example "ABC1234567".
                    // Lowercase OCR output does not match.
                    result.number = DocumentScanner.matchRegex(text, "[A-Z]{3}\\d{7}");
                    result.address = DocumentScanner.extractAddress(text);
                    break;
                }
            case 6:
                {
                    int index = 0;
                    result.name = DocumentScanner.extractName(text);
                    // Every character except letters, digits and newlines is replaced by a space
                    // before matching. For example, "A.1234567" becomes "A 1234567", which the
                    // second pattern accepts.
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9\\n]");
                    String cleanedText = pattern.matcher(text).replaceAll(" ");
                    // The patterns are tried from strictest to loosest, ending with any seven
                    // digits. A letter prefix lost by OCR still yields a seven-digit number.
                    String[] patterns = {"[A-Z][0-9]{7}", "[A-Z]\\s*[0-9]{7}", "[0-9]{7}"};
                    String number;
                    while (true) {
                        if (index >= 3) {
                            number = "";
                            break;
                        }
                        String match = DocumentScanner.matchRegex(cleanedText, patterns[index]);
                        if (match.length() <= 0) {
                            match = null;
                        }
                        if (match == null) {
                            index++;
                            continue;
                        }
                        // Removes the space the second pattern may have matched. For example, "A
                        // 1234567" becomes "A1234567".
                        Pattern separatorPattern = Pattern.compile("[^A-Za-z0-9]");
                        String cleaned = separatorPattern.matcher(match).replaceAll("");
                        number = cleaned.toUpperCase(Locale.ROOT);
                        break;
                    }
                    result.number = number;
                    break;
                }
            case 7:
            case 8:
                {
                    result.name = DocumentScanner.extractName(text);
                    // The first token of six or more uppercase letters, digits, hyphens or slashes
                    // becomes the number. The same rule serves both ordinals 7 and 8.
                    result.number = DocumentScanner.matchRegex(text, "\\b[A-Z0-9\\-\\/]{6,}\\b");
                    result.address = DocumentScanner.extractAddress(text);
                    break;
                }
            case 9:
                {
                    // Spaces are removed before matching, so a number that OCR split as "27 ABCDE
                    // 1234F1Z5" still matches the fifteen-character pattern as "27ABCDE1234F1Z5".
                    String compact = StringsKt.replace(text, " ", "", false);
                    Matcher matcher = Pattern.compile("\\b\\d{2}[A-Z]{5}\\d{4}[A-Z]\\dZ\\d\\b").matcher(compact);
                    if (matcher.find()) {
                        // result.number stays an empty string when nothing matches, and the length
                        // checks below then skip both substrings.
                        result.number = matcher.group();
                    }
                    String gstNumber = result.number;
                    if (gstNumber != null && gstNumber.length() != 0) {
                        // characters 3 to 12 of a GSTIN are the PAN
                        result.secondaryNumber = result.number.substring(2, 12);
                    }
                    // The name and address are matched against the original text, not the
                    // compacted one, because their labels contain spaces that the compacted copy
                    // no longer has.
                    result.name = DocumentScanner.matchRegex(text, "(?i)(Legal Name|Trade Name|Name)[:\\s]*([A-Za-z0-9 ,.\\-]+)");
                    result.address = DocumentScanner.matchRegex(text, "(?i)(Address|Place of Business)[:\\s\\n]*([A-Za-z0-9 ,\\-./\\n]+)");
                    String gstin = result.number;
                    if (gstin != null && gstin.length() != 0) {
                        // the first two digits of a GSTIN are the state code
                        result.stateCode = result.number.substring(0, 2);
                    }
                    break;
                }
            case 10:
                {
                    Iterable lines = StringsKt.split(text, new String[]{"\n"}, false, 0);
                    ArrayList trimmedLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines, 10));
                    for (String line : (Iterable<String>) lines) {
                        trimmedLines.add(StringsKt.trim(line).toString());
                    }
                    ArrayList nonEmptyLines = new ArrayList<>();
                    int size = trimmedLines.size();
                    int index = 0;
                    while (index < size) {
                        Object line = trimmedLines.get(index);
                        index++;
                        if (((String) line).length() > 0) {
                            nonEmptyLines.add(line);
                        }
                    }
                    // The limit of -1 means no truncation, so every non-empty line is kept in
                    // joined.
                    String joined = CollectionsKt.joinToString(nonEmptyLines, "\n", "", "", -1, "...", null);
                    LinkedHashMap map = new LinkedHashMap<>();
                    // The list is scanned in order with a case-insensitive substring test, and the
                    // first entry found wins. A short entry of two letters matches any text
                    // containing those letters, so entries placed before it take priority.
                    Iterator providers = CollectionsKt.listOf(new String[]{"DGVCL", "MGVCL", "PGVCL", "UGVCL", "Torrent Power", "TP",
                            "Adani Electricity", "AEML", "BSES Rajdhani", "BRPL", "BSES Yamuna", "BYPL",
                            "Tata Power Mumbai", "Tata Power Delhi", "BEST", "BEST Mumbai", "WBSEDCL", "PSPCL", "TNEB",
                            "TANGEDCO", "BESCOM", "CESC", "UPPCL", "MSEDCL", "MAHADISCOM", "DHBVN", "UHBVN", "APDCL",
                            "JVVNL", "JdVVNL", "KSEB", "CSEB", "HPSEBL", "JKPDD"}).iterator();
                    String provider;
                    while (true) {
                        if (!providers.hasNext()) {
                            // When no entry matches, "UNKNOWN" reaches the switch below, hits its
                            // default, and the generic consumer-number fallbacks are used.
                            provider = "UNKNOWN";
                            break;
                        }
                        String candidate = (String) providers.next();
                        if (StringsKt.contains(joined, candidate, true)) {
                            provider = candidate.toUpperCase(Locale.ROOT);
                            break;
                        }
                    }
                    map.put("provider", provider);
                    // Three amount forms are tried in order: a rupee-sign amount with thousands
                    // separators, a labelled amount-due form, and an "Rs" amount. The last
                    // captured group is taken and commas are removed, so "₹1,234.50" yields
                    // "1234.50".
                    Iterator amountPatterns = CollectionsKt.listOf(new Regex[]{new Regex("\u20b9\\s?([0-9]{1,3}(?:,[0-9]{3})*(?:\\.[0-9]{1,2})?)"),
                            new Regex("(?i)(amount due|\u0aad\u0ab0\u0ab5\u0abe\u0aaa\u0abe\u0aa4\u0acd\u0ab0 \u0ab0\u0a95\u0aae)\\s*[:\\-]?\\s*Rs?\\.?\\s*([0-9,]+\\.?[0-9]{0,2})"),
                            new Regex("Rs\\.?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)")}).iterator();
                    String amount;
                    while (true) {
                        if (!amountPatterns.hasNext()) {
                            amount = null;
                            break;
                        }
                        MatchResult amountMatch = ((Regex) amountPatterns.next()).find(joined, 0);
                        if (amountMatch != null) {
                            amount = StringsKt.replace((String) CollectionsKt.last(amountMatch.getGroupValues()), ",", "", false);
                            break;
                        }
                    }
                    map.put("amount", amount);
                    // consumer number format depends on the provider
                    String consumerPattern;
                    // Each recognised provider maps to a digit-count rule for its consumer number.
                    // For example, a provider on the eleven-digit rule accepts "12345678901" but
                    // not a ten-digit run.
                    switch (provider) {
                        case "JDVVNL":
                        case "JVVNL":
                            consumerPattern = "\\b([0-9]{8,12})\\b";
                            break;
                        case "BEST MUMBAI":
                        case "BEST":
                            consumerPattern = "\\b([0-9]{7,9})\\b";
                            break;
                        case "MSEDCL":
                        case "APDCL":
                        case "TNEB":
                        case "TANGEDCO":
                            consumerPattern = "\\b([0-9]{12})\\b";
                            break;
                        case "ADANI ELECTRICITY":
                        case "TORRENT POWER":
                        case "WBSEDCL":
                            consumerPattern = "\\b([0-9]{9,12})\\b";
                            break;
                        case "TATA POWER DELHI":
                        case "TATA POWER MUMBAI":
                        case "CSEB":
                        case "BESCOM":
                        case "HPSEBL":
                            consumerPattern = "\\b([0-9]{10})\\b";
                            break;
                        case "CESC":
                            consumerPattern = "\\b([0-9]{7,12})\\b";
                            break;
                        case "KSEB":
                            consumerPattern = "\\b([0-9]{13})\\b";
                            break;
                        case "DGVCL":
                        case "MGVCL":
                        case "UGVCL":
                        case "DHBVN":
                        case "UHBVN":
                            consumerPattern = "\\b([0-9]{11})\\b";
                            break;
                        case "JKPDD":
                        case "PGVCL":
                        case "UPPCL":
                            consumerPattern = "\\b([0-9]{10,12})\\b";
                            break;
                        case "PSPCL":
                            consumerPattern = "\\b([0-9]{10,14})\\b";
                            break;
                        case "BSES RAJDHANI":
                        case "BSES YAMUNA":
                            consumerPattern = "\\b([0-9]{9})\\b";
                            break;
                        default:
                            consumerPattern = null;
                            break;
                    }
                    String consumer;
                    if (consumerPattern != null) {
                        // The pattern is wrapped in word boundaries with one group, so the whole
                        // match value equals the digits themselves. A longer digit run that
                        // contains a valid length does not match.
                        MatchResult consumerMatch = RegexFinder.findFirst(consumerPattern, joined);
                        consumer = consumerMatch != null ? consumerMatch.getValue() : null;
                    } else {
                        consumer = null;
                        // With no provider rule, a labelled id of six to twenty characters is
                        // tried first, then any bare run of eight to fourteen digits. The last
                        // group of the first hit is used.
                        Iterator fallbackPatterns = CollectionsKt.listOf(new Regex[]{new Regex("(?i)(consumer no|cid|consumer id)[:\\- ]*([A-Za-z0-9]{6,20})"),
                                new Regex("\\b([0-9]{8,14})\\b")}).iterator();
                        while (consumer == null && fallbackPatterns.hasNext()) {
                            MatchResult fallbackMatch = ((Regex) fallbackPatterns.next()).find(joined, 0);
                            if (fallbackMatch != null) {
                                List groups = fallbackMatch.getGroupValues();
                                consumer = groups.isEmpty() ? null : (String) groups.get(groups.size() - 1);
                            }
                        }
                    }
                    map.put("consumer", consumer);
                    // Group 2 holds the bill value after a "bill no", "bill number" or "invoice"
                    // label. getOrNull guards against the group list being too short.
                    MatchResult billMatch = new Regex("(?i)(bill no|bill number|invoice)\\s*[:\\-]?\\s*([A-Za-z0-9\\-]{3,25})").find(
                            joined, 0);
                    map.put("billno", billMatch != null ? (String) CollectionsKt.getOrNull(billMatch.getGroupValues(), 2) : null);
                    // Requires a name label followed by a colon or hyphen and three to eighty name
                    // characters. Group 1 is the name.
                    MatchResult nameMatch = new Regex("(?i)name\\s*[:\\-]\\s*([A-Za-z .,'\\-]{3,80})").find( joined, 0);
                    String customerName;
                    if (nameMatch == null || (customerName = (String) CollectionsKt.getOrNull(nameMatch.getGroupValues(), 1)) == null) {
                        // fall back to the first line that is not part of the provider's title
                        int lineCount = nonEmptyLines.size();
                        int lineIndex = 0;
                        while (true) {
                            Object line;
                            if (lineIndex < lineCount) {
                                line = nonEmptyLines.get(lineIndex);
                                lineIndex++;
                                String candidate = (String) line;
                                if (StringsKt.contains(candidate, "electric", true) || StringsKt.contains(candidate, "power", true)) {
                                    continue;
                                }
                            } else {
                                line = null;
                            }
                            customerName = (String) line;
                            break;
                        }
                    }
                    map.put("name", customerName);
                    // An optional +91 prefix and a leading 0 are allowed before a ten-digit number
                    // starting with 6 to 9. Group 1 keeps only the ten digits, so "+91 9876543210"
                    // yields "9876543210".
                    MatchResult mobileMatch = new Regex("(?:\\+91[\\-\\s]?)?(?:0)?([6-9]\\d{9})").find( joined, 0);
                    map.put("mobile", mobileMatch != null ? (String) CollectionsKt.getOrNull(mobileMatch.getGroupValues(), 1) : null);
                    // The first two-digit, two-digit, four-digit date with slash or hyphen
                    // separators is taken as the due date.
                    MatchResult dueMatch = new Regex("\\d{2}[\\/\\-]\\d{2}[\\/\\-]\\d{4}").find( joined, 0);
                    map.put("due", dueMatch != null ? dueMatch.getValue() : null);
                    // The "tr" and "am" parameters extracted from the text are kept under "tr" and
                    // "upi_amount".
                    String transactionRef = DocumentScanner.extractParam(joined, "tr");
                    map.put("tr", transactionRef);
                    map.put("upi_amount", DocumentScanner.extractParam(joined, "am"));
                    CharSequence consumerValue = (CharSequence) map.get("consumer");
                    // Only when no consumer number was found and a "tr" value exists are the eight
                    // to twelve digits after the "ATC1" prefix taken. They are stored under
                    // "consumer_from_tr".
                    if ((consumerValue == null || consumerValue.length() == 0) && transactionRef != null) {
                        MatchResult trMatch = RegexFinder.findFirst("ATC1(\\d{8,12})", transactionRef);
                        map.put("consumer_from_tr", trMatch != null ? (String) CollectionsKt.getOrNull(trMatch.getGroupValues(), 1) : null);
                    }
                    String amountValue = (String) map.get("amount");
                    String consumerNumber = (String) map.get("consumer");
                    if ((String) map.get("account") == null) {
                        String account = (String) map.get("acc");
                    }
                    String billNumber = (String) map.get("billno");
                    String nameValue = (String) map.get("name");
                    String holderName = nameValue == null ? "" : nameValue;
                    String mobile = (String) map.get("mobile");
                    String dueDate = (String) map.get("due");
                    // The result takes the consumer number, mobile, amount and name from the map,
                    // and any null becomes an empty string.
                    result.number = consumerNumber == null ? "" : consumerNumber;
                    result.mobile = mobile == null ? "" : mobile;
                    result.amount = amountValue == null ? "" : amountValue;
                    result.name = holderName;
                    break;
                }
            case 11:
                {
                    LinkedHashMap map = new LinkedHashMap<>();
                    // Newlines are turned into spaces and runs of whitespace are collapsed, so a
                    // label and its value on adjacent lines still match patterns written for a
                    // single line.
                    String singleLine = StringsKt.replace(text, "\n", " ", false);
                    Pattern pattern = Pattern.compile("\\s{2,}");
                    String normalized = pattern.matcher(singleLine).replaceAll(" ");
                    Iterator banks = CollectionsKt.listOf(new String[]{"HDFC", "ICICI", "STATE BANK", "SBI", "PUNJAB NATIONAL",
                            "PNB", "BANK OF BARODA", "BOB", "AXIS BANK", "KOTAK", "INDUSIND", "YES BANK", "CANARA",
                            "IDBI", "UNION BANK"}).iterator();
                    Object bank;
                    // A do-while search for the first bank name in the list that the text
                    // contains, case-insensitively. If nothing matches, bank ends as null and the
                    // map stores an empty string.
                    do {
                        if (!banks.hasNext()) {
                            bank = null;
                            break;
                        }
                        bank = banks.next();
                    } while (!StringsKt.contains(normalized, (String) bank, true));
                    String bankName = (String) bank;
                    map.put("bank", bankName == null ? "" : bankName);
                    // Group 2 is the six to eighteen digit account number that follows one of the
                    // account labels.
                    MatchResult accountMatch = new Regex("(?i)(Account Number|A/c No|AC NO|Account)[:\\s]*([0-9]{6,18})").find( normalized, 0);
                    String account;
                    if (accountMatch != null) {
                        account = (String) CollectionsKt.getOrNull(accountMatch.getGroupValues(), 2);
                    } else {
                        account = null;
                    }
                    if (account != null) {
                        map.put("account", account);
                    }
                    // The IFSC shape is four letters, a literal 0 and six letters or digits, for
                    // example "ABCD0123456". It must follow an IFSC label.
                    MatchResult ifscMatch = RegexFinder.findFirst("(?i)(IFSC|IFSC Code)[:\\s]*([A-Z]{4}0[A-Z0-9]{6})", normalized);
                    String ifsc;
                    if (ifscMatch != null) {
                        ifsc = (String) CollectionsKt.getOrNull(ifscMatch.getGroupValues(), 2);
                    } else {
                        ifsc = null;
                    }
                    if (ifsc != null) {
                        map.put("ifsc", ifsc);
                    }
                    MatchResult nameMatch = RegexFinder.findFirst("(?i)(Customer Name|Name)[:\\s]*([A-Za-z .,'-]{3,80})", normalized);
                    String customerName;
                    if (nameMatch != null) {
                        customerName = (String) CollectionsKt.getOrNull(nameMatch.getGroupValues(), 2);
                    } else {
                        customerName = null;
                    }
                    if (customerName != null) {
                        map.put("name", customerName);
                    }
                    // getValue returns the account-type word exactly as it appears in the text. It
                    // is later stored in result.amount.
                    MatchResult typeMatch = RegexFinder.findFirst("(?i)(Savings|Current|Salary|NRE|NRO|OD Account)", normalized);
                    String accountType;
                    if (typeMatch != null) {
                        accountType = typeMatch.getValue();
                    } else {
                        accountType = null;
                    }
                    if (accountType != null) {
                        map.put("type", accountType);
                    }
                    MatchResult branchMatch = RegexFinder.findFirst("(?i)(Branch|Branch Name)[:\\s]*([A-Za-z0-9 ,'-]{3,60})", normalized);
                    String branch;
                    if (branchMatch != null) {
                        branch = (String) CollectionsKt.getOrNull(branchMatch.getGroupValues(), 2);
                    } else {
                        branch = null;
                    }
                    if (branch != null) {
                        map.put("branch", branch);
                    }
                    // Mapping for this type: name is the customer name, number is the account,
                    // address is the branch, secondaryNumber is the IFSC, and amount carries the
                    // account type.
                    String nameValue = (String) map.get("name");
                    result.name = nameValue == null ? "" : nameValue;
                    String accountValue = (String) map.get("account");
                    result.number = accountValue == null ? "" : accountValue;
                    String branchValue = (String) map.get("branch");
                    result.address = branchValue == null ? "" : branchValue;
                    String ifscValue = (String) map.get("ifsc");
                    result.secondaryNumber = ifscValue == null ? "" : ifscValue;
                    String typeValue = (String) map.get("type");
                    result.amount = typeValue == null ? "" : typeValue;
                    break;
                }
            case 12:
                {
                    LinkedHashMap map = new LinkedHashMap<>();
                    // This branch matches unlabelled shapes anywhere in the text. Whitespace runs
                    // are not collapsed because none of these patterns span a line break.
                    String singleLine = StringsKt.replace(text, "\n", " ", false);
                    MatchResult ifscMatch = RegexFinder.findFirst("[A-Z]{4}0[A-Z0-9]{6}", singleLine);
                    String ifsc;
                    if (ifscMatch != null) {
                        ifsc = ifscMatch.getValue();
                    } else {
                        ifsc = null;
                    }
                    if (ifsc != null) {
                        map.put("ifsc", ifsc);
                    }
                    // The first standalone nine-digit run is taken as the MICR value.
                    MatchResult micrMatch = RegexFinder.findFirst("\\b[0-9]{9}\\b", singleLine);
                    String micr;
                    if (micrMatch != null) {
                        micr = micrMatch.getValue();
                    } else {
                        micr = null;
                    }
                    if (micr != null) {
                        map.put("micr", micr);
                    }
                    // The first standalone run of nine to eighteen digits is taken as the account
                    // number.
                    MatchResult accountMatch = RegexFinder.findFirst("\\b[0-9]{9,18}\\b", singleLine);
                    String account;
                    if (accountMatch != null) {
                        account = accountMatch.getValue();
                    } else {
                        account = null;
                    }
                    if (account != null) {
                        map.put("account", account);
                    }
                    MatchResult bankMatch = RegexFinder.findFirst("(?i)(HDFC|ICICI|STATE BANK|SBI|AXIS|KOTAK|BANK OF BARODA|PUNJAB NATIONAL)", singleLine);
                    String bank;
                    if (bankMatch != null) {
                        bank = bankMatch.getValue();
                    } else {
                        bank = null;
                    }
                    if (bank != null) {
                        map.put("bank", bank);
                    }
                    MatchResult branchMatch = RegexFinder.findFirst("(?i)(BRANCH|Branch Code|Branch Name)[:\\s]*([A-Za-z0-9 ,'-]{3,50})", singleLine);
                    String branch;
                    if (branchMatch != null) {
                        branch = (String) CollectionsKt.getOrNull(branchMatch.getGroupValues(), 2);
                    } else {
                        branch = null;
                    }
                    if (branch != null) {
                        map.put("branch", branch);
                    }
                    String bankValue = (String) map.get("bank");
                    // For this type result.name holds the matched bank name, not a person's name.
                    result.name = bankValue == null ? "" : bankValue;
                    String accountValue = (String) map.get("account");
                    result.number = accountValue == null ? "" : accountValue;
                    String branchValue = (String) map.get("branch");
                    result.address = branchValue == null ? "" : branchValue;
                    String ifscValue = (String) map.get("ifsc");
                    result.secondaryNumber = ifscValue == null ? "" : ifscValue;
                    break;
                }
            case 14:
                {
                    // This type keeps the name supplied by the scanner and only tries to work out
                    // which kind of document the text is.
                    result.name = (String) scanner.holderName;
                    String compact = StringsKt.replace(text, " ", "", false).toUpperCase(Locale.ROOT);
                    // guess the document type from the recognized text
                    DocumentType detectedType;
                    // The checks run in order, and GST is tested before PAN because a GSTIN
                    // contains a PAN-shaped run. Reversing them would classify every GSTIN as PAN.
                    // Any compacted text containing "DL" counts as a driving licence, so that test
                    // comes after the more specific ones.
                    if (StringsKt.contains(compact, "AADHAAR", false)
                            && Pattern.compile(".*\\d{12}.*").matcher(compact).find()) {
                        detectedType = DocumentType.AADHAAR;
                    } else if (Pattern.compile(".*\\d{2}[A-Z]{5}\\d{4}[A-Z]\\dZ\\d.*").matcher(compact).find()) {
                        detectedType = DocumentType.GST;
                    } else if (Pattern.compile(".*[A-Z]{5}\\d{4}[A-Z].*").matcher(compact).find()) {
                        detectedType = DocumentType.PAN;
                    } else if (!StringsKt.contains(compact, "DRIVINGLICENCE", false) && !StringsKt.contains(compact, "DL", false)) {
                        detectedType = !StringsKt.contains(compact, "VOTER", false) && !StringsKt.contains(compact, "EPIC", false)
                                && !StringsKt.contains(compact, "ELECTION", false) ? DocumentType.OTHER : DocumentType.VOTER_ID;
                    } else {
                        detectedType = DocumentType.DRIVING_LICENSE;
                    }
                    result.type = detectedType;
                    break;
                }
            default:
                {
                    result.name = (String) scanner.holderName;
                    break;
                }
        }
        // Spaces are removed from the number for every type, including the results of branches
        // that did not clean their own matches.
        result.number = StringsKt.replace(result.number, " ", "", false);
        // The image, raw text, email and pin code are set after the switch, so they are filled for
        // every document type, including default.
        result.image = bitmap;
        result.rawText = text;
        result.email = (String) scanner.email;
        result.pinCode = (String) scanner.pinCode;
        ((ScanStore) scanner.store).save(result);
        // The shared progress dialog is dismissed only after the result is saved. The null and
        // isShowing checks let this run when no dialog was shown.
        Dialog progressDialog = ProgressDialogHelper.dialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            ProgressDialogHelper.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object argument) {
        // Used by kinds 17 and 25, which record SUBMIT as the activity's request type before
        // sending the enrolment request.
        ActionKind actionKind = ActionKind.SUBMIT;
        Unit unit = Unit.INSTANCE;
        Object extraValue = extra;
        Object targetValue = target;
        switch (kind) {
            case 1:
                {
                    Activity activity = (LoginActivity) targetValue;
                    OtpDialog otpDialog = (OtpDialog) extraValue;
                    String otp = (String) argument;
                    // runOnUiThread makes the runnable run on the main thread, which any update to
                    // the OTP dialog's views requires.
                    activity.runOnUiThread(new OtpRunnable(activity, otpDialog, otp, 1));
                    return unit;
                }
            case 2:
                {
                    Function0 onLocation = (Function0) targetValue;
                    ParentActivity activity = (ParentActivity) extraValue;
                    Location location = (Location) argument;
                    // The progress dialog is closed before the result is checked, so it goes away
                    // whether or not a location was obtained.
                    Dialog progressDialog = ProgressDialogHelper.dialog;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        ProgressDialogHelper.dialog.dismiss();
                    }
                    if (location != null) {
                        String previousValue = BiometricDevices.deviceModel;
                        // Latitude, longitude and accuracy are stored as strings in these static
                        // fields. Kinds 17 and 25 later read them into the LT, LG and GAC tags.
                        // onLocation runs only after all three are set.
                        BiometricDevices.deviceModel = String.valueOf(location.getLatitude());
                        BiometricDevices.deviceVendor = String.valueOf(location.getLongitude());
                        BiometricDevices.deviceStatus = String.valueOf(location.getAccuracy());
                        onLocation.invoke();
                    } else {
                        // On a null location the caller's continuation is not invoked. Only an
                        // alert is shown.
                        AlertHelper.showAlert(2, activity, "Location Failed!", "Location fetched failed, please try again");
                    }
                    return unit;
                }
            case 3:
                {
                    AppCompatDialog dialog = (AppDialog) targetValue;
                    SelfBankResponseHandler handler = (SelfBankResponseHandler) extraValue;
                    SelfBankItem selfBankItem = (SelfBankItem) argument;
                    // The dialog is closed before the handler runs, so anything the handler opens
                    // is not stacked under it.
                    dialog.dismiss();
                    handler.invoke(selfBankItem);
                    return unit;
                }
            case 4:
                {
                    SelfBankActivity activity = (SelfBankActivity) targetValue;
                    SelfBankItem selfBankItem = (SelfBankItem) extraValue;
                    // Submits using the bank entry's id captured in extra. The argument passed to
                    // invoke is ignored.
                    activity.submitSelfBank(selfBankItem.bnId, true);
                    return unit;
                }
            case 5:
                {
                    ReportAdapter adapter = (ReportAdapter) targetValue;
                    Pair[] pairs = new Pair[1];
                    StatementRow row = (StatementRow) extraValue;
                    AppCompatActivity context = adapter.context;
                    String title = context.getString(R.string.complaint);
                    String trnNo = row.transactionNo;
                    // The navigation extras hold one entry, mapping KEY_TRN_NO to the row's
                    // transaction number, and the screen title comes from the complaint string
                    // resource.
                    pairs[0] = new Pair("KEY_TRN_NO", trnNo);
                    HashMap map = MapsKt.hashMapOf(pairs);
                    Navigator.navigateWithDefaults(context, title, app.core.types.ServiceType.COMPLAINT, map, 16);
                    return unit;
                }
            case 6:
                {
                    DiscountMatrixAdapter adapter = (DiscountMatrixAdapter) targetValue;
                    DiscountModel discountModel = (DiscountModel) extraValue;
                    adapter.listener.invoke(discountModel);
                    return unit;
                }
            case 7:
                {
                    MenuItem2 menuItem = (MenuItem2) targetValue;
                    ReportAdapter2 adapter = (ReportAdapter2) extraValue;
                    UserSession session = UserSession.INSTANCE;
                    // The two delegated properties are read through the UserSession singleton.
                    // Indexes 52 and 42 in the properties array select the KProperty metadata each
                    // delegate expects.
                    BooleanPreference kycCheckEnabled = UserSession.isKycMandatory$delegate;
                    KProperty[] properties = UserSession.properties;
                    // services that need KYC ask the user to complete it first
                    if ((Boolean) kycCheckEnabled.getValue(session, properties[52])
                            && !((String) UserSession.kycStatus$delegate.getValue(session, properties[42])).equals("1")
                            && !session.getLoginId().equals("9999900000") && menuItem.kycRequired) {
                        // The confirm dialog carries a callback built from the adapter. The
                        // service listener is not invoked on this path.
                        AlertHelper.showConfirm((ParentActivity) adapter.activity,
                                "KYC not completed.\n\nplease complete KYC for the smooth experience of all services\n\nPlease confirm to go for KYC?",
                                false, new s0_2(12, adapter));
                    } else {
                        // sessionStore must be set up before this branch runs, otherwise
                        // IllegalStateException is thrown. The category name and code are saved
                        // before the listener fires, so the screen it opens can read them.
                        SessionStore sessionStore = AppStateHolder.sessionStore;
                        if (sessionStore == null) {
                            throw new IllegalStateException("Call init() first");
                        }
                        sessionStore.saveSession(menuItem.category.name(), menuItem.code);
                        ((Function1) adapter.listener).invoke(menuItem);
                    }
                    return unit;
                }
            case 8:
                {
                    OperatorAdapter adapter = (OperatorAdapter) targetValue;
                    RecyclerView.ViewHolder holder = (OperatorViewHolder) extraValue;
                    String value = (String) argument;
                    adapter.onLogoClick.invoke(value, holder.getAbsoluteAdapterPosition());
                    return unit;
                }
            case 9:
                {
                    OperatorAdapter adapter = (OperatorAdapter) targetValue;
                    OperatorItem operatorItem = (OperatorItem) extraValue;
                    adapter.itemClickListener.invoke(operatorItem);
                    return unit;
                }
            case 10:
                {
                    MenuItem2 menuItem = (MenuItem2) targetValue;
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) extraValue;
                    // The same session save as in kind 7, but this path has no KYC check before
                    // forwarding the menu item.
                    SessionStore sessionStore = AppStateHolder.sessionStore;
                    if (sessionStore == null) {
                        throw new IllegalStateException("Call init() first");
                    }
                    sessionStore.saveSession(menuItem.category.name(), menuItem.code);
                    ((Function1) adapter.extra).invoke(menuItem);
                    return unit;
                }
            case 11:
                {
                    // Passes the captured bank entry to the callback and ignores the invoke
                    // argument.
                    Function1 callback = (Function1) targetValue;
                    SelfBankItem selfBankItem = (SelfBankItem) extraValue;
                    callback.invoke(selfBankItem);
                    return unit;
                }
            case 12:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    TopupItem topupItem = (TopupItem) extraValue;
                    ((TopReqListHandler) adapter.extra).invoke(topupItem);
                    return unit;
                }
            case 13:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    ComplaintItem complaintItem = (ComplaintItem) extraValue;
                    ((VoucherListener) adapter.extra).invoke(complaintItem);
                    return unit;
                }
            case 14:
                {
                    DMRCMNAddActivity activity = (DMRCMNAddActivity) targetValue;
                    Dialog dialog = (Dialog) extraValue;
                    DmrBeneItem model = (DmrBeneItem) argument;
                    // Searches the activity's bank list for an entry whose code equals the chosen
                    // beneficiary's bank code. An empty list or no match leaves bank as null.
                    String bankCode = model.bankCode;
                    ArrayList list = activity.beneficiaries;
                    int size = list.size();
                    int index = 0;
                    Object bank;
                    do {
                        if (index >= size) {
                            bank = null;
                            break;
                        }
                        bank = list.get(index);
                        index++;
                    } while (!((DmrBankItem) bank).code.equals(bankCode));
                    // Only when the bank exists are the spinner, IFSC and account name prefilled
                    // and the picker dialog closed. Otherwise the dialog stays open behind the
                    // alert.
                    if ((DmrBankItem) bank != null) {
                        activity.getBinding().bankSpinner.selectById(bankCode);
                        activity.getBinding().ifscInput.setText(model.ifsc);
                        activity.getBinding().accountNameInput.setText(model.accountName);
                        dialog.dismiss();
                    } else {
                        AlertHelper.showAlert(2, activity, "Bank Missing!", "Bank not found in our record, please contact admin");
                    }
                    return unit;
                }
            case 15:
                {
                    TransferForm transferForm = (TransferForm) targetValue;
                    DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) extraValue;
                    SmartInputField amountField = transferForm.amountField;
                    CompoundButton neftRadio = (RadioButton) transferForm.neftRadio;
                    // The amount is checked first. A transfer mode is then required, and a failed
                    // check returns without changing the activity.
                    if (amountField.validate(true)) {
                        if (!neftRadio.isChecked() && !((RadioButton) transferForm.impsRadio).isChecked()) {
                            AlertHelper.showAlert(2, activity, "Validation!", "Please select transaction mode");
                        } else {
                            String amountText = amountField.getText();
                            activity.amount = amountText;
                            // A checked NEFT radio records "1". Otherwise IMPS must be checked,
                            // which records "2".
                            activity.transactionType = neftRadio.isChecked() ? "1" : "2";
                            // The transfer itself runs inside TransferRunnable, which is handed to
                            // the permission request.
                            PermissionHelper.requestPermission(activity, false, new TransferRunnable(activity, transferForm));
                        }
                    }
                    return unit;
                }
            case 16:
                {
                    LayoutLoginBinding views = (LayoutLoginBinding) targetValue;
                    DMRCMNSendActivity activity = (DMRCMNSendActivity) extraValue;
                    SmartInputField mobileField = (SmartInputField) views.mobileField;
                    SmartInputField holderField = (SmartInputField) views.holderName;
                    if (mobileField.validate(true) && holderField.validate(true)) {
                        // A selected position of 0 on the first spinner together with no valid
                        // value on the second triggers the device-selection prompt. The refresh
                        // callback is given the bindings and mode 0.
                        if (((CommonSpinnerView) views.email).getSelectedPosition() == 0
                                && ((CommonSpinnerView) views.pinCode).getValidatedValue() == null) {
                            AlertHelper.showOptionsDialog(activity, 2, "Validation!", "Please Select RD Service Device", false,
                                    new SpinnerRefreshCallback(views, 0));
                        } else {
                            String holderText = holderField.getText();
                            // The holder field's text is stored before launching, so it is
                            // available when the launched activity returns a result.
                            activity.amountText = holderText;
                            try {
                                // The intent is restricted to the package named in reference1. If
                                // launching fails, for example because no activity can handle it,
                                // the exception message is shown instead of crashing.
                                Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                                intent.setPackage(activity.reference1);
                                activity.resultLauncher.launch(intent);
                            } catch (Exception ex) {
                                AlertHelper.showAlert(2, activity, "Device Error!", "Error : " + ex.getMessage());
                            }
                        }
                    }
                    return unit;
                }
            case 17:
                {
                    DMRCMNSendActivity activity = (DMRCMNSendActivity) targetValue;
                    LayoutBillProcessingBinding billDialogViews = (LayoutBillProcessingBinding) extraValue;
                    SmartInputField firstNameField = (SmartInputField) billDialogViews.firstNameField;
                    SmartInputField amountField = (SmartInputField) billDialogViews.amountField;
                    // The amount field is validated only when sptpCode is "2". For any other code
                    // an empty or invalid amount does not block the request.
                    if (!"2".equals(activity.sptpCode) || amountField.validate(true)) {
                        SmartInputField pinCodeField = (SmartInputField) billDialogViews.pinCodeField;
                        SmartInputField address1Field = (SmartInputField) billDialogViews.address1Field;
                        SmartInputField lastNameField = (SmartInputField) billDialogViews.lastNameField;
                        CommonSpinnerView stateSpinner = (CommonSpinnerView) billDialogViews.stateSpinner;
                        SmartInputField cityField = (SmartInputField) billDialogViews.cityField;
                        if (firstNameField.validate(true) && lastNameField.validate(true) && address1Field.validate(true)
                                && cityField.validate(true) && stateSpinner.getValidatedValue() != null
                                && pinCodeField.validate(true)) {
                            String amountText = amountField.getText();
                            activity.amountText = amountText;
                            String sptp = activity.sptpCode;
                            String selectedValue = activity.getBinding().bankSpinner.getSelectedValue();
                            String text = ((SmartInputField) billDialogViews.customerNumberField).getText();
                            String text2 = firstNameField.getText();
                            String text3 = lastNameField.getText();
                            String text4 = address1Field.getText();
                            UserSession session = UserSession.INSTANCE;
                            String firmCity = session.getFirmCity2();
                            // If the firm city from the session is empty, the city field is used
                            // for AD2. AD3 uses the same firm city value, falling back to the
                            // selected state.
                            String address2 = firmCity.length() == 0 ? cityField.getText() : firmCity;
                            String address3 = session.getFirmCity2();
                            if (address3.length() == 0) {
                                address3 = stateSpinner.getSelectedItem();
                            }
                            String text5 = pinCodeField.getText();
                            String text6 = cityField.getText();
                            String selectedItem = stateSpinner.getSelectedItem();
                            String text7 = amountField.getText();
                            activity.requestType = actionKind;
                            String latitude = BiometricDevices.deviceModel;
                            String longitude = BiometricDevices.deviceVendor;
                            String accuracy = BiometricDevices.deviceStatus;
                            // Builds the enrolment request as tag-delimited text in a fixed order,
                            // inserting each field's text unescaped between its tags. The LT, LG
                            // and GAC values come from the last successful location fetch in kind
                            // 2.
                            StringBuilder sb = QueryStringBuilder.begin("<REQTYPE>DMRCE</REQTYPE><SPTP>", sptp, "</SPTP><BNKPP>",
                                    selectedValue, "</BNKPP><CUSTOMERNO>");
                            QueryStringBuilder.append(sb, text, "</CUSTOMERNO><FNAME>", text2, "</FNAME><LNAME>");
                            QueryStringBuilder.append(sb, text3, "</LNAME><AD1>", text4, "</AD1><AD2>");
                            QueryStringBuilder.append(sb, address2, "</AD2><AD3>", address3, "</AD3><PC>");
                            QueryStringBuilder.append(sb, text5, "</PC><CITY>", text6, "</CITY><STATE>");
                            QueryStringBuilder.append(sb, selectedItem, "</STATE><LT>", latitude, "</LT><LG>");
                            QueryStringBuilder.append(sb, longitude, "</LG><GAC>", accuracy, "</GAC><CANO>");
                            String request = QueryStringBuilder.finish(sb, text7, "</CANO>");
                            // Sends the request under the "DMRCMN_CustomerEnroll" name with
                            // ServiceType.APP, and the activity handles the response.
                            ServiceRequester.submit(activity.getViewModel(), activity, request, "DMRCMN_CustomerEnroll", ServiceType.APP, false, 48);
                        }
                    }
                    return unit;
                }
            case 18:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    DmrBeneViewHolder holder = (DmrBeneViewHolder) extraValue;
                    // Copies the account number shown in the beneficiary row to the clipboard,
                    // using the adapter's context.
                    MenuHelper.copyToClipboard((DMRCMNBeneListActivity) adapter.context, holder.binding.accountNoView.getText().toString());
                    return unit;
                }
            case 19:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    DmrBeneActionViewHolder holder = (DmrBeneActionViewHolder) extraValue;
                    // Same as kind 18, but for the action-row holder layout.
                    MenuHelper.copyToClipboard((AppCompatActivity) adapter.context, holder.binding.accountNoView.getText().toString());
                    return unit;
                }
            case 20:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    DmrBeneItem dmrBeneItem = (DmrBeneItem) extraValue;
                    ((Function1) adapter.extra).invoke(dmrBeneItem);
                    return unit;
                }
            case 21:
                {
                    Function0 supplier = (Function0) targetValue;
                    Dialog dialog = (Dialog) extraValue;
                    // The action runs before the dialog is dismissed. If it throws, the dialog
                    // stays open.
                    supplier.invoke();
                    dialog.dismiss();
                    return unit;
                }
            case 22:
                {
                    DispatchTask task = (DispatchTask) targetValue;
                    Dialog dialog = (Dialog) extraValue;
                    // Same ordering as kind 21: the task's call runs first, then the dialog
                    // closes.
                    task.call();
                    dialog.dismiss();
                    return unit;
                }
            case 23:
                return saveScanResult(argument);
            case 24:
                {
                    NPPAddActivity activity = (NPPAddActivity) targetValue;
                    Dialog dialog = (Dialog) extraValue;
                    DmrBeneItem model = (DmrBeneItem) argument;
                    String bankCode = model.bankCode;
                    // Like kind 14, but matches BankItem.bankId in the activity's items list.
                    ArrayList list = activity.items;
                    int size = list.size();
                    int index = 0;
                    Object bank;
                    do {
                        if (index >= size) {
                            bank = null;
                            break;
                        }
                        bank = list.get(index);
                        index++;
                    } while (!((BankItem) bank).bankId.equals(bankCode));
                    // Prefills the form and closes the dialog only when a matching bank was found.
                    if ((BankItem) bank != null) {
                        activity.getBinding().bankSpinner.selectById(bankCode);
                        activity.getBinding().ifscInput.setText(model.ifsc);
                        activity.getBinding().accountNameInput.setText(model.accountName);
                        dialog.dismiss();
                    } else {
                        AlertHelper.showAlert(2, activity, "Bank Missing!", "Bank not found in our record, please contact admin");
                    }
                    return unit;
                }
            case 25:
                {
                    LayoutBillProcessingBinding billDialogViews = (LayoutBillProcessingBinding) targetValue;
                    NPPSendActivity activity = (NPPSendActivity) extraValue;
                    SmartInputField firstNameField = (SmartInputField) billDialogViews.firstNameField;
                    SmartInputField amountField = (SmartInputField) billDialogViews.amountField;
                    SmartInputField pinCodeField = (SmartInputField) billDialogViews.pinCodeField;
                    SmartInputField address1Field = (SmartInputField) billDialogViews.address1Field;
                    SmartInputField lastNameField = (SmartInputField) billDialogViews.lastNameField;
                    CommonSpinnerView stateSpinner = (CommonSpinnerView) billDialogViews.stateSpinner;
                    SmartInputField cityField = (SmartInputField) billDialogViews.cityField;
                    // Unlike kind 17 there is no SPTP condition here, and the amount field is not
                    // validated separately before its text is read.
                    if (firstNameField.validate(true) && lastNameField.validate(true) && address1Field.validate(true)
                            && cityField.validate(true) && stateSpinner.getValidatedValue() != null
                            && pinCodeField.validate(true)) {
                        String amountText = amountField.getText();
                        // The amount field's text is stored in lastMobile on the activity.
                        activity.lastMobile = amountText;
                        String selectedValue = activity.getBinding().bankSpinner.getSelectedValue();
                        String text = ((SmartInputField) billDialogViews.customerNumberField).getText();
                        String text2 = firstNameField.getText();
                        String text3 = lastNameField.getText();
                        String text4 = address1Field.getText();
                        UserSession session = UserSession.INSTANCE;
                        String firmCity = session.getFirmCity2();
                        String address2 = firmCity.length() == 0 ? cityField.getText() : firmCity;
                        String address3 = session.getFirmCity2();
                        if (address3.length() == 0) {
                            address3 = stateSpinner.getSelectedItem();
                        }
                        String text5 = pinCodeField.getText();
                        String text6 = cityField.getText();
                        String selectedItem = stateSpinner.getSelectedItem();
                        String text7 = amountField.getText();
                        activity.requestType = actionKind;
                        String latitude = BiometricDevices.deviceModel;
                        String longitude = BiometricDevices.deviceVendor;
                        String accuracy = BiometricDevices.deviceStatus;
                        // Same tag sequence as kind 17 but with the NCENR request type and no SPTP
                        // tag. The location tags again come from the BiometricDevices fields set
                        // in kind 2.
                        StringBuilder sb = QueryStringBuilder.begin("<REQTYPE>NCENR</REQTYPE><BNKPP>", selectedValue,
                                "</BNKPP><CUSTOMERNO>", text, "</CUSTOMERNO><FNAME>");
                        QueryStringBuilder.append(sb, text2, "</FNAME><LNAME>", text3, "</LNAME><AD1>");
                        QueryStringBuilder.append(sb, text4, "</AD1><AD2>", address2, "</AD2><AD3>");
                        QueryStringBuilder.append(sb, address3, "</AD3><PC>", text5, "</PC><CITY>");
                        QueryStringBuilder.append(sb, text6, "</CITY><STATE>", selectedItem, "</STATE><LT>");
                        QueryStringBuilder.append(sb, latitude, "</LT><LG>", longitude, "</LG><GAC>");
                        String request = RegexFinder.finish(sb, accuracy, "</GAC><CANO>", text7, "</CANO>");
                        // Submitted under "NPP_CustomerEnroll" with ServiceType.DMR, whereas kind
                        // 17 uses ServiceType.APP.
                        ServiceRequester.submit(activity.getViewModel(), activity, request, "NPP_CustomerEnroll", ServiceType.DMR, false, 48);
                    }
                    return unit;
                }
            case 26:
                {
                    LayoutLoginBinding views = (LayoutLoginBinding) targetValue;
                    NPPSendActivity activity = (NPPSendActivity) extraValue;
                    SmartInputField mobileField = (SmartInputField) views.mobileField;
                    SmartInputField holderField = (SmartInputField) views.holderName;
                    if (mobileField.validate(true) && holderField.validate(true)) {
                        // The same device-selection check as kind 16. The refresh callback gets
                        // mode 1 instead of 0.
                        if (((CommonSpinnerView) views.email).getSelectedPosition() == 0
                                && ((CommonSpinnerView) views.pinCode).getValidatedValue() == null) {
                            AlertHelper.showOptionsDialog(activity, 2, "Validation!", "Please Select RD Service Device", false,
                                    new SpinnerRefreshCallback(views, 1));
                        } else {
                            String holderText = holderField.getText();
                            activity.lastMobile = holderText;
                            try {
                                // The intent is restricted to the package named in lastRefNo and
                                // started through gatewayLauncher. A launch failure is shown as an
                                // alert.
                                Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                                intent.setPackage(activity.lastRefNo);
                                activity.gatewayLauncher.launch(intent);
                            } catch (Exception ex) {
                                AlertHelper.showAlert(2, activity, "Device Error!", "Error : " + ex.getMessage());
                            }
                        }
                    }
                    return unit;
                }
            case 27:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    MultiViewAdapter2.RowHolder holder = (MultiViewAdapter2.RowHolder) extraValue;
                    // Copies the text of the holder's extra view, cast to NPPBeneListActivity for
                    // context.
                    MenuHelper.copyToClipboard((NPPBeneListActivity) adapter.context, holder.extra.getText().toString());
                    return unit;
                }
            case 28:
                {
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    MultiViewAdapter2.RowHolder holder = (MultiViewAdapter2.RowHolder) extraValue;
                    // Same copy as kind 27, but the adapter context is treated as a plain
                    // AppCompatActivity.
                    MenuHelper.copyToClipboard((AppCompatActivity) adapter.context, holder.extra.getText().toString());
                    return unit;
                }
            default:
                {
                    // Any kind not matched above, including 29 and 0, expects a MultiViewAdapter2
                    // target and a DmrBeneItem extra, and forwards the item to the adapter's extra
                    // listener.
                    MultiViewAdapter2 adapter = (MultiViewAdapter2) targetValue;
                    DmrBeneItem nppBeneItem = (DmrBeneItem) extraValue;
                    ((Function1) adapter.extra).invoke(nppBeneItem);
                    return unit;
                }
        }
    }
}
