/*
 * Reacts to a choice in the service spinner. It looks up the value mapped to the chosen label,
 * saves that value as the activity's fingerprintPackage, and also writes it to the activity's
 * private preferences under the key held in the np_selectedservies string resource.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.norvoria.R;
import com.nornenix.NPEditeProfile;

import java.util.HashMap;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * The spinner is reached through the ObjectRef's element, so that element must be assigned
     * before the first selection event.
     */
    public final ObjectRef spinnerHolder;
    public final NPEditeProfile activity;
    /**
     * Maps each spinner label to the value that is stored when that label is chosen.
     */
    public final HashMap serviceMap;

    public ServiceSpinnerListener(ObjectRef objectRef, NPEditeProfile nPEditeProfile, HashMap hashMap) {
        this.spinnerHolder = objectRef;
        this.activity = nPEditeProfile;
        this.serviceMap = hashMap;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int i, long j) {
        // Throws if the framework passes a null item view.
        Intrinsics.checkNotNullParameter(selectedItemView, "selectedItemView");
        // Position 0 is skipped, so choosing the first entry leaves fingerprintPackage and the
        // stored preference as they were.
        if (i > 0) {
            String obj = ((Spinner) this.spinnerHolder.element).getSelectedItem().toString();
            Object obj2 = this.serviceMap.get(obj);
            // Every label after the first must be a key in serviceMap, or this check throws.
            Intrinsics.checkNotNull(obj2);
            String str = (String) obj2;
            NPEditeProfile nPEditeProfile = this.activity;
            nPEditeProfile.fingerprintPackage = str;
            // getPreferences(0) opens the activity's own preferences file in MODE_PRIVATE, and the
            // value is written with apply, so the write does not block.
            SharedPreferences preferences = nPEditeProfile.getPreferences(0);
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(nPEditeProfile.getString(R.string.np_selectedservies), nPEditeProfile.fingerprintPackage);
                edit.apply();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
