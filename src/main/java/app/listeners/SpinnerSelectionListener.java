/*
 * Handles spinner selections for three device-service screens: kind 0 is NPAdharpay, 1 is NPAeps,
 * and any other value is NPAepsFAAuthentication. When an entry above position 0 is picked, its
 * label is looked up in valueMap and the result is stored as the screen's rdServicePackage. Kind 0
 * then saves the package in the activity's preferences, while the other two record the position
 * through DevFlagStore. Position 0 is a placeholder, and on the first two screens it clears the
 * txnbank text.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFAAuthentication;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    /**
     * Maps a spinner label to its package string. Every selectable label must be a key, or
     * checkNotNull throws.
     */
    public final HashMap valueMap;
    /**
     * Declared as MainActivity but cast to the screen that kind selects, so a mismatched pair
     * throws ClassCastException.
     */
    public final MainActivity activity;

    public SpinnerSelectionListener(MainActivity activity, HashMap valueMap, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.valueMap = valueMap;
    }

    private final void onNothingSelectedAdharpay(AdapterView view) {}

    private final void onNothingSelectedAeps(AdapterView view) {}

    private final void onNothingSelectedAuthentication(AdapterView view) {}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
        switch (this.kind) {
            case 0:
                NPAdharpay nPAdharpay = (NPAdharpay) this.activity;
                // Throws if the item view passed in is null.
                Intrinsics.checkNotNullParameter(selectedItemView, "selectedItemView");
                if (position > 0) {
                    // The label is read back from the spinner, not derived from position, so
                    // valueMap must be keyed by display text.
                    String selectedItem = ((Spinner) nPAdharpay.findViewCached(R.id.npserviceOption)).getSelectedItem().toString();
                    Object obj = this.valueMap.get(selectedItem);
                    Intrinsics.checkNotNull(obj);
                    nPAdharpay.rdServicePackage = (String) obj;
                    // Mode 0 opens the activity's private preferences. The package is stored under
                    // the np_selectedservies string resource key, and apply() writes it
                    // asynchronously.
                    SharedPreferences preferences = nPAdharpay.getPreferences(0);
                    if (preferences != null) {
                        SharedPreferences.Editor editorEdit = preferences.edit();
                        editorEdit.putString(nPAdharpay.getString(R.string.np_selectedservies), nPAdharpay.rdServicePackage);
                        editorEdit.apply();
                    }
                } else {
                    ((TextView) nPAdharpay.findViewCached(R.id.txnbank)).setText("");
                }
                break;
            case 1:
                NPAeps nPAeps = (NPAeps) this.activity;
                Intrinsics.checkNotNullParameter(selectedItemView, "selectedItemView");
                if (position > 0) {
                    String selectedItem2 = ((Spinner) nPAeps.findViewCached(R.id.npserviceOption)).getSelectedItem().toString();
                    Object obj2 = this.valueMap.get(selectedItem2);
                    Intrinsics.checkNotNull(obj2);
                    nPAeps.rdServicePackage = (String) obj2;
                    // On this screen the spinner position, not the package string, is what gets
                    // persisted.
                    DevFlagStore.writeDevFlag(nPAeps, position);
                } else {
                    ((TextView) nPAeps.findViewCached(R.id.txnbank)).setText("");
                }
                break;
            default:
                NPAepsFAAuthentication nPAepsFAAuthentication = (NPAepsFAAuthentication) this.activity;
                Intrinsics.checkNotNullParameter(selectedItemView, "selectedItemView");
                if (position > 0) {
                    // Uses the screen's own spinner field, which must be set before any selection
                    // arrives.
                    AdapterView adapterView = nPAepsFAAuthentication.spNPServiceOption;
                    Intrinsics.checkNotNull(adapterView);
                    String selectedItem3 = adapterView.getSelectedItem().toString();
                    Object obj3 = this.valueMap.get(selectedItem3);
                    Intrinsics.checkNotNull(obj3);
                    nPAepsFAAuthentication.rdServicePackage = (String) obj3;
                    DevFlagStore.writeDevFlag(nPAepsFAAuthentication, position);
                }
                // Unlike the other two roles, position 0 leaves this screen unchanged.
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        int kind = this.kind;
    }
}
