/*
 * Implements one TextWatcher whose behavior is chosen by kind, with target cast to the screen or
 * view that kind serves. Most kinds act in onTextChanged. Kinds 0 to 3 and the default branch
 * filter a list held by the target and refresh its adapter. Kind 4 starts a mobile operator check,
 * kinds 7 and 8 flag amounts above 5000, and kind 9 recomputes a total. Kind 6 serves
 * SmartInputField in all three callbacks: it forwards each event to the field's own watcher list
 * and updates the error, counter, clear button, operator label and password strength display. Kind
 * 10 only stores the trimmed text after each change.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;


import app.adapter.DiscountMatrixAdapter;
import app.adapter.MultiViewAdapter2;
import app.adapter.ReportAdapter2;
import app.animation.AnimatorUpdateHandler;
import service.ServiceType;
import app.core.types.MenuHelper;
import app.core.types.UserSession;
import app.models.DiscountModel;
import app.models.MemberInfo;
import app.models.MenuItem2;
import app.models.DmrBeneItem;
import app.tasks.JsonUtils;
import app.views.InputFieldRunnable;
import app.views.OperatorMap;

import com.norvoria.activity.AllReportActivity;
import com.norvoria.activity.DiscMatrixActivity;
import com.norvoria.activity.MemberListActivity;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.Prepaid;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPUtilityDetails;
import com.nornenix.customEditTextView.NPCustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class TextWatcherDispatcher implements TextWatcher {
    /**
     * Picks the branch in all three callbacks, so one kind always pairs with one target type.
     * Kinds 0 to 5, 7 and 8 do nothing before or after a change, and kind 9 only null-checks
     * there.
     */
    public final int kind;
    /**
     * Each callback casts this to the type its kind expects. A mismatched kind and target fails
     * with ClassCastException on the first text event that casts it.
     */
    public final KeyEvent.Callback target;

    public TextWatcherDispatcher(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return;
            case 6: {
                SmartInputField field = (SmartInputField) this.target;
                // Editing shows the active indicator and hides any error view. 0 and 8 are
                // View.VISIBLE and View.GONE.
                field.activeIndicator.setVisibility(0);
                if (field.errorView.getVisibility() != 8) {
                    field.errorView.setVisibility(8);
                }
                field.inputField.isFocused();
                // The counter uses the full length, untrimmed, so spaces count.
                if (field.counterEnabled) {
                    field.updateCounter(editable.length());
                }
                // Input type 13 turns on the strength meter. Empty text hides both the bars and
                // the label instead of scoring zero.
                if (field.inputType == 13) {
                    String password = editable.toString();
                    if (password.isEmpty()) {
                        field.strengthContainer.setVisibility(8);
                        field.strengthLabel.setVisibility(8);
                    } else {
                        field.strengthContainer.setVisibility(0);
                        field.strengthLabel.setVisibility(0);
                        // One point per satisfied rule; missing rules are listed as hints.
                        StringBuilder hints = new StringBuilder();
                        int score;
                        // Each of four rules adds one point, so score runs from 0 to 4, and each
                        // unmet rule appends one bullet hint. Take abc12345: length 8 scores,
                        // there is no uppercase letter, a digit scores, and there is no special
                        // character, so score is 2 with two hints.
                        if (password.length() >= 8) {
                            score = 1;
                        } else {
                            hints.append("\u2022 At least 8 characters\n");
                            score = 0;
                        }
                        if (password.matches(".*[A-Z].*")) {
                            score++;
                        } else {
                            hints.append("\u2022 Add an uppercase letter\n");
                        }
                        if (password.matches(".*[0-9].*")) {
                            score++;
                        } else {
                            hints.append("\u2022 Add a number\n");
                        }
                        // Only the characters listed in this class earn the point; a space, tilde
                        // or backtick does not.
                        if (password.matches(".*[!@#$%^&*()_+\\-=\\[\\]{};':\"|,.<>/?].*")) {
                            score++;
                        } else {
                            hints.append("\u2022 Add a special character\n");
                        }
                        int[] colors = {Color.parseColor("#F44336"), Color.parseColor("#FF9800"),
                                Color.parseColor("#FFC107"), Color.parseColor("#FE7804")};
                        String[] labels = {"Weak", "Fair", "Good", "Strong"};
                        int color;
                        // Colors and labels are indexed by score minus one, so score 2 picks the
                        // second color and "Fair". Score 0 has no entry and uses the fixed
                        // fallback color instead.
                        if (score > 0) {
                            color = colors[score - 1];
                        } else {
                            color = -3355444;
                        }
                        String missing = hints.toString().trim();
                        String strength = score > 0 ? labels[score - 1] + " password" : "";
                        // Only score 4 leaves no hints, so only it shows the check-mark message.
                        // Otherwise the label line comes before the hints, and with score 0 that
                        // line is empty, so the message starts with a newline. For abc12345 the
                        // text is "Fair password" followed by the uppercase and special-character
                        // hints.
                        String message = missing.isEmpty() ? "\u2713 Strong password!" : strength + "\n" + missing;
                        View[] bars = {field.strengthBar1, field.strengthBar2, field.strengthBar3, field.strengthBar4};
                        // Bars below the score animate to the strength color and the rest to grey;
                        // with score 2, bars 1 and 2 take the color. Every animation starts from
                        // barBaseColor, not from the bar's current color, and each bar gets its
                        // own 300 ms animator.
                        for (int index = 0; index < 4; index++) {
                            View bar = bars[index];
                            int targetColor = index < score ? color : Color.parseColor("#949494");
                            ValueAnimator animator = ValueAnimator.ofArgb(field.barBaseColor, targetColor);
                            animator.addUpdateListener(new AnimatorUpdateHandler(2, bar));
                            animator.setDuration(300L);
                            animator.start();
                        }
                        field.strengthLabel.setText(message);
                        field.strengthLabel.setTextColor(color);
                    }
                }
                // Compares with the trimmed length, so edge spaces do not count. The hook fires on
                // every change that lands exactly on maxLength, not just the first.
                if (field.maxLength == editable.toString().trim().length()) {
                    field.onMaxLengthReached();
                }
                // Forwarding runs after the field's own updates, so the field's listeners see
                // error, counter and strength already refreshed.
                Iterator it = field.watchers.iterator();
                while (it.hasNext()) {
                    ((TextWatcher) it.next()).afterTextChanged(editable);
                }
                return;
            }
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "s");
                return;
            case 7:
            case 8:
                return;
            case 10:
                ((NPCustomEditText) this.target).trimmedText = editable.toString().trim();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                return;
            case 6:
                // Only kind 6 forwards beforeTextChanged, to every watcher in the field's list in
                // list order.
                Iterator it = ((SmartInputField) this.target).watchers.iterator();
                while (it.hasNext()) {
                    ((TextWatcher) it.next()).beforeTextChanged(charSequence, start, count, after);
                }
                return;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "s");
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                AllReportActivity allReportActivity = (AllReportActivity) this.target;
                String query = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(text)).toString();
                // Kind 0 filters the report menu. A query that is blank after trimming puts the
                // complete menuList back into the adapter and skips filtering.
                if (query.length() == 0) {
                    MultiViewAdapter2 menuAdapter = allReportActivity.menuAdapter;
                    if (menuAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
                        throw null;
                    }
                    ArrayList menuList = allReportActivity.menuList;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuList, "menuList");
                    menuAdapter.items = menuList;
                    menuAdapter.notifyDataSetChanged();
                    return;
                }
                ArrayList menuList = allReportActivity.menuList;
                ArrayList matches = new ArrayList();
                // A title matches when it contains the query ignoring case, or equals it once both
                // are lowercased with Locale.ROOT. For the query "rech", the title "Recharge"
                // matches.
                for (Object item : menuList) {
                    MenuItem2 menuItem = (MenuItem2) item;
                    if (kotlin.text.StringsKt.contains(menuItem.title, query, true)) {
                        matches.add(item);
                    } else {
                        String title = menuItem.title.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "toLowerCase(...)");
                        String lowerQuery = query.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerQuery, "toLowerCase(...)");
                        if (title.equals(lowerQuery)) {
                            matches.add(item);
                        }
                    }
                }
                // The matches go into a fresh list that replaces the adapter's items, so this
                // branch leaves menuList unchanged.
                ArrayList filtered = new ArrayList();
                kotlin.collections.CollectionsKt.toCollection(matches, filtered);
                MultiViewAdapter2 menuAdapter = allReportActivity.menuAdapter;
                if (menuAdapter != null) {
                    menuAdapter.items = filtered;
                    menuAdapter.notifyDataSetChanged();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
                    throw null;
                }
            case 1:
                // Kind 1 filters discount entries. reportsCopy holds the full set, and reports is
                // the list the adapter shows, cleared and refilled in place. Nothing happens while
                // the adapter is null.
                DiscMatrixActivity discMatrixActivity = (DiscMatrixActivity) this.target;
                String filterText = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(text)).toString();
                DiscountMatrixAdapter discountMatrixAdapter = discMatrixActivity.adapter;
                if (discountMatrixAdapter != null) {
                    ArrayList reportsCopy = discountMatrixAdapter.reportsCopy;
                    ArrayList reports = discountMatrixAdapter.reports;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterText, "filterTxt");
                    if (filterText.length() > 0) {
                        ArrayList found = new ArrayList();
                        Iterator it = reportsCopy.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            DiscountModel discountModel = (DiscountModel) next;
                            String name = discountModel.name;
                            Locale locale = Locale.ROOT;
                            String lowerName = name.toLowerCase(locale);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                            String lowerFilter = filterText.toLowerCase(locale);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerFilter, "toLowerCase(...)");
                            // An entry matches when its name or its details contain the filter,
                            // both lowercased with Locale.ROOT. The details are checked only when
                            // the name misses.
                            if (!kotlin.text.StringsKt.contains(lowerName, lowerFilter, false)) {
                                String lowerDescription = discountModel.details.toLowerCase(locale);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerDescription, "toLowerCase(...)");
                                String lowerFilter2 = filterText.toLowerCase(locale);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerFilter2, "toLowerCase(...)");
                                if (!kotlin.text.StringsKt.contains(lowerDescription, lowerFilter2, false)) {
                                    continue;
                                }
                            }
                            found.add(next);
                        }
                        ArrayList result = new ArrayList();
                        kotlin.collections.CollectionsKt.toCollection(found, result);
                        reports.clear();
                        reports.addAll(result);
                    } else {
                        // A filter that is empty after trimming restores every entry from
                        // reportsCopy.
                        reports.clear();
                        reports.addAll(reportsCopy);
                    }
                    discountMatrixAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                // Kind 2 filters members. The adapter's extra holds the full list and items holds
                // the shown list, which is refilled in place. Unlike the other searches the text
                // is not trimmed, so a lone space searches for a space.
                MemberListActivity memberListActivity = (MemberListActivity) this.target;
                MultiViewAdapter2 memberAdapter = memberListActivity.adapter;
                if (memberAdapter != null) {
                    String searchText = String.valueOf(text);
                    ArrayList allMembers = (ArrayList) memberAdapter.extra;
                    ArrayList shownMembers = memberAdapter.items;
                    if (searchText.length() > 0) {
                        ArrayList matchingMembers = new ArrayList();
                        Iterator it = allMembers.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            MemberInfo memberInfo = (MemberInfo) next;
                            // A match on member name, mobile number or member code, ignoring case,
                            // is enough.
                            if (kotlin.text.StringsKt.contains(memberInfo.memberName, searchText, true) || kotlin.text.StringsKt.contains(memberInfo.mobileNo, searchText, true) || kotlin.text.StringsKt.contains(memberInfo.memberCode, searchText, true)) {
                                matchingMembers.add(next);
                            }
                        }
                        shownMembers.clear();
                        shownMembers.addAll(matchingMembers);
                    } else {
                        shownMembers.clear();
                        shownMembers.addAll(allMembers);
                    }
                    memberAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                ParentActivity parentActivity = (ParentActivity) this.target;
                String menuQuery = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(text)).toString();
                // Kind 3 searches menus only from three trimmed characters on. Shorter input hides
                // the results and reloads recent menus: "re" hides the list, while "rec" runs
                // filterServices with the user's role.
                if (menuQuery.length() == 0 || menuQuery.length() < 3) {
                    parentActivity.getRvSearchMenu().setVisibility(8);
                    parentActivity.loadRecentMenus();
                    return;
                }
                ArrayList services = MenuHelper.instance.filterServices(menuQuery, UserSession.INSTANCE.getUserRole2(), false);
                // An empty result hides the results view but leaves the adapter's previous list in
                // place.
                if (services.isEmpty()) {
                    parentActivity.getRvSearchMenu().setVisibility(8);
                    return;
                }
                parentActivity.getRvSearchMenu().setVisibility(0);
                ReportAdapter2 reportAdapter2 = parentActivity.searchMenuAdapter;
                if (reportAdapter2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchMenuAdapter");
                    throw null;
                }
                reportAdapter2.reportList = services;
                reportAdapter2.notifyDataSetChanged();
                return;
            case 4:
                Prepaid prepaid = (Prepaid) this.target;
                String mobile = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(text)).toString();
                // Kind 4 needs exactly ten trimmed characters. Any other length, including eleven,
                // hides the scheme, plan, offer, operator, recharge, confirm and circle views and
                // resets the form.
                if (mobile.length() == 10) {
                    UserSession userSession = UserSession.INSTANCE;
                    userSession.getClass();
                    // When the session flag at property index 59 is set, mode becomes
                    // OPERATOR_CHECK before the MOPRCH request carrying the number is sent.
                    // Otherwise the fields are shown at once.
                    if (((Boolean) UserSession.isOperatorCheckProperty.getValue(userSession, UserSession.properties[59])).booleanValue()) {
                        prepaid.mode = app.callbacks.ServiceType.OPERATOR_CHECK;
                        String request = "<REQTYPE>MOPRCH</REQTYPE><MOBNO>" + mobile + "</MOBNO>";
                        JsonUtils.sendRequest(prepaid.getRequestClient(), prepaid, request, "MobileOperatorCheck", ServiceType.OTHER, false, 48);
                        return;
                    } else {
                        prepaid.showFieldsAndTrigger();
                        return;
                    }
                }
                ((RadioGroup) prepaid.getBinding().schemeGroup).setVisibility(8);
                prepaid.getBinding().planButton.setVisibility(8);
                prepaid.getBinding().rOfferButton.setVisibility(8);
                prepaid.getBinding().operatorLayout.setVisibility(8);
                ((Button) prepaid.getBinding().rechargeButton).setVisibility(8);
                prepaid.getBinding().confMobileField.setVisibility(8);
                prepaid.getBinding().circleSpinner.setVisibility(8);
                prepaid.getBinding().oprCard.setVisibility(8);
                // This runs on every change that leaves a length other than ten, so deleting one
                // digit from a complete number clears the form.
                prepaid.resetForm(false);
                return;
            case 6:
                SmartInputField smartInputField = (SmartInputField) this.target;
                // Kind 6 forwards the change to the field's watchers first, then updates the
                // operator label and the clear button.
                ArrayList watchers = smartInputField.watchers;
                Iterator it = watchers.iterator();
                while (it.hasNext()) {
                    ((TextWatcher) it.next()).onTextChanged(text, start, before, count);
                }
                // For input type 7 with lookup enabled, non-digits are stripped and the first
                // three digits key OperatorMap.prefixMap. Typing "98-7" gives digits "987" and
                // looks up "987".
                if (smartInputField.inputType == 7 && smartInputField.operatorLookupEnabled) {
                    String digits = "";
                    if (text != null) {
                        digits = text.toString().replaceAll("\\D+", "");
                    }
                    HashMap prefixMap = OperatorMap.prefixMap;
                    String operator = null;
                    if (digits != null && digits.length() >= 3) {
                        String prefix = digits.substring(0, Math.min(3, digits.length()));
                        operator = (String) OperatorMap.prefixMap.get(prefix);
                    }
                    // A known prefix sets the label and fades it in over 200 ms, but only when it
                    // was not already visible. Otherwise a visible label fades out over 150 ms and
                    // runs an InputFieldRunnable at the end.
                    if (operator != null && digits.length() >= 3) {
                        TextView textView = smartInputField.operatorLabel;
                        textView.setText("📶 " + operator);
                        if (textView.getVisibility() != 0) {
                            textView.setAlpha(0.0f);
                            textView.setVisibility(0);
                            textView.animate().alpha(1.0f).setDuration(200L).start();
                        }
                    } else {
                        TextView label = smartInputField.operatorLabel;
                        if (label.getVisibility() == 0) {
                            label.animate().alpha(0.0f).setDuration(150L).withEndAction(new InputFieldRunnable(smartInputField, 1)).start();
                        }
                    }
                }
                int inputType = smartInputField.inputType;
                // This branch leaves the clear button alone for input types 13 and 14. For any
                // other type the button is visible exactly while the text is non-empty.
                if (inputType != 13 && inputType != 14) {
                    if (text.toString().isEmpty()) {
                        smartInputField.clearButton.setVisibility(8);
                        return;
                    } else {
                        smartInputField.clearButton.setVisibility(0);
                        return;
                    }
                }
                return;
            case 7:
                NPAdharpay adharpay = (NPAdharpay) this.target;
                // Kinds 7 and 8 set true only when the amount parses above 5000, so "5000" gives
                // false and "5000.5" gives true. Empty text gives false without parsing.
                if (String.valueOf(text).length() <= 0) {
                    adharpay.lifecycleObserver.setValue(Boolean.FALSE);
                    return;
                } else if (Double.parseDouble(String.valueOf(text)) > 5000.0d) {
                    adharpay.lifecycleObserver.setValue(Boolean.TRUE);
                    return;
                } else {
                    adharpay.lifecycleObserver.setValue(Boolean.FALSE);
                    return;
                }
            case 8:
                NPAeps aeps = (NPAeps) this.target;
                // Same rule as kind 7, written to consentLiveData instead.
                if (String.valueOf(text).length() <= 0) {
                    aeps.consentLiveData.setValue(Boolean.FALSE);
                    return;
                } else if (Double.parseDouble(String.valueOf(text)) > 5000.0d) {
                    aeps.consentLiveData.setValue(Boolean.TRUE);
                    return;
                } else {
                    aeps.consentLiveData.setValue(Boolean.FALSE);
                    return;
                }
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "s");
                // Kind 9 sets the total to amount plus discount, with an empty discount counted as
                // 0. Amount 100 and discount 5 show "105.0", the string form of a double.
                NPUtilityDetails utilityDetails = (NPUtilityDetails) this.target;
                if (utilityDetails.getDiscountField().getText().toString().length() == 0) {
                    utilityDetails.getTotalField().setText(String.valueOf(0 + Double.parseDouble(utilityDetails.getAmountField().getText().toString())));
                    return;
                } else {
                    double discount = Double.parseDouble(utilityDetails.getDiscountField().getText().toString());
                    utilityDetails.getTotalField().setText(String.valueOf(Double.parseDouble(utilityDetails.getAmountField().getText().toString()) + discount));
                    return;
                }
            case 10:
                return;
            default:
                // Kind 5 and any kind above 10 reach this default branch. It filters
                // beneficiaries, but only while the adapter exists and the list is non-empty.
                NPPBeneListActivity beneListActivity = (NPPBeneListActivity) this.target;
                ArrayList beneficiaries = beneListActivity.beneficiaries;
                if (beneListActivity.adapter != null && (!beneficiaries.isEmpty())) {
                    String beneQuery = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(text)).toString();
                    if (beneQuery.length() > 0) {
                        ArrayList matchingBenes = new ArrayList();
                        Iterator beneIterator = beneficiaries.iterator();
                        while (beneIterator.hasNext()) {
                            Object next = beneIterator.next();
                            DmrBeneItem nppBeneItem = (DmrBeneItem) next;
                            // A beneficiary matches when its account name, account number or IFSC
                            // contains the trimmed query, ignoring case.
                            if (kotlin.text.StringsKt.contains(nppBeneItem.accountName, beneQuery, true) || kotlin.text.StringsKt.contains(nppBeneItem.accountNo, beneQuery, true) || kotlin.text.StringsKt.contains(nppBeneItem.ifsc, beneQuery, true)) {
                                matchingBenes.add(next);
                            }
                        }
                        ArrayList result = new ArrayList();
                        kotlin.collections.CollectionsKt.toCollection(matchingBenes, result);
                        MultiViewAdapter2 beneAdapter = beneListActivity.adapter;
                        if (beneAdapter != null) {
                            beneAdapter.items = result;
                            beneAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    // A blank query puts the full beneficiary list back as the adapter's items.
                    MultiViewAdapter2 beneAdapter = beneListActivity.adapter;
                    if (beneAdapter != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(beneficiaries, "reportList");
                        beneAdapter.items = beneficiaries;
                        beneAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
