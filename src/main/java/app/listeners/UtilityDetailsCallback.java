/*
 * Handles a JSON response for an NPUtilityDetails screen. When kind is 0 and STCODE is 0, it turns
 * STMSG into dropdown options: a "--- Select ---" placeholder with an empty value comes first,
 * then one option per STMSG entry with label DF and value VF. The options are then added to the
 * activity's adapter, which is notified. A non-zero STCODE adds only the placeholder and shows
 * STMSG as an error alert, and any exception shows a generic error alert. Every other kind hands
 * the response to NPUtilityDetails.handleResponse.
 */
package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPUtilityDetails;

import java.util.ArrayList;

import app.network.JsonResponseCallback;
import app.sync.OptionList;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UtilityDetailsCallback implements JsonResponseCallback {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    public final NPUtilityDetails owner;

    public UtilityDetailsCallback(NPUtilityDetails nPUtilityDetails, int i) {
        this.kind = i;
        owner = nPUtilityDetails;
    }

    @Override
    public final void onResponse(final JSONObject jSONObject) {
        final NPUtilityDetails npUtilityDetails = this.owner;
        switch (this.kind) {
            case 0:
                final int i = NPUtilityDetails.UNUSED_ZERO;
                try {
                    // A missing or non-integer STCODE throws here and ends in the generic alert
                    // below.
                    if (jSONObject.getInt("STCODE") == 0) {
                        final Object value = jSONObject.get("STMSG");
                        new ArrayList();
                        // STMSG may be an array of options or a single option object; any other
                        // type adds nothing to the list but still copies the current list into the
                        // adapter.
                        if (value instanceof JSONArray) {
                            final JSONArray jsonArray = jSONObject.getJSONArray("STMSG");
                            int j = 0;
                            // The do-while runs its body once before testing the length, so an
                            // empty array adds the placeholder and then fails on getJSONObject(0),
                            // ending in the generic alert.
                            do {
                                if (j == 0) {
                                    final DropdownItem dropdownItem = new DropdownItem();
                                    dropdownItem.label = "--- Select ---";
                                    dropdownItem.value = "";
                                    final OptionList optionList = npUtilityDetails.optionList;
                                    // A null optionList throws here on the first pass and is
                                    // caught below; later passes just skip the add when it is
                                    // null.
                                    Intrinsics.checkNotNull(optionList);
                                    optionList.items.add(0, dropdownItem);
                                }
                                final DropdownItem dropdownItem2 = new DropdownItem();
                                final JSONObject jsonObject = jsonArray.getJSONObject(j);
                                dropdownItem2.label = jsonObject.getString("DF");
                                dropdownItem2.value = jsonObject.getString("VF");
                                final OptionList optionList2 = npUtilityDetails.optionList;
                                if (optionList2 != null) {
                                    // Index j + 1 keeps array order behind the placeholder. For
                                    // two entries the list becomes placeholder at 0, first entry
                                    // at 1, second at 2. Entries already in the list end up after
                                    // all of these, since every insert is at 0 or j + 1.
                                    optionList2.items.add(j + 1, dropdownItem2);
                                }
                            } while (++j < jsonArray.length());
                        } else if (value instanceof JSONObject) {
                            final JSONObject jsonObject2 = jSONObject.getJSONObject("STMSG");
                            final DropdownItem dropdownItem3 = new DropdownItem();
                            dropdownItem3.label = "--- Select ---";
                            dropdownItem3.value = "";
                            final OptionList optionList3 = npUtilityDetails.optionList;
                            if (optionList3 != null) {
                                optionList3.items.add(0, dropdownItem3);
                            }
                            final DropdownItem singleItem = new DropdownItem();
                            singleItem.label = jsonObject2.getString("DF");
                            singleItem.value = jsonObject2.getString("VF");
                            final OptionList optionList4 = npUtilityDetails.optionList;
                            if (optionList4 != null) {
                                optionList4.items.add(1, singleItem);
                            }
                        }
                        final ArrayAdapter adapter = npUtilityDetails.adapter;
                        if (adapter != null) {
                            final OptionList optionList5 = npUtilityDetails.optionList;
                            ArrayList items;
                            if (optionList5 != null) {
                                items = optionList5.items;
                            } else {
                                items = null;
                            }
                            // If the adapter exists but optionList is null, this check throws and
                            // the generic alert is shown instead.
                            Intrinsics.checkNotNull(items);
                            // addAll appends the whole list to whatever the adapter already holds.
                            adapter.addAll(items);
                        }
                        final BaseAdapter adapter2 = npUtilityDetails.adapter;
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                    else {
                        final DropdownItem dropdownItem4 = new DropdownItem();
                        dropdownItem4.label = "--- Select ---";
                        dropdownItem4.value = "";
                        final OptionList optionList6 = npUtilityDetails.optionList;
                        if (optionList6 != null) {
                            optionList6.items.add(0, dropdownItem4);
                        }
                        // The error text comes from STMSG itself and is shown with the nperror
                        // icon; the placeholder is added to the list, but the adapter is not
                        // refreshed on this path.
                        MainActivity.showAlert(R.drawable.nperror, npUtilityDetails, jSONObject.getString("STMSG"));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    MainActivity.showAlert(R.drawable.nperror, npUtilityDetails, "Exception Generate");
                }
                return;

            default:
                // Kinds other than 0 pass the response unchanged, together with this activity, to
                // the static handleResponse.
                NPUtilityDetails.handleResponse(npUtilityDetails, jSONObject);

        }
    }
}
