/*
 * Shows an about screen filled with contact details from UserSession. onCreate inflates the layout
 * and checks each required child view in turn before building the binding. It then reads the
 * NAV_DATA extra for the toolbar title and writes email, phone, website, address and a fixed
 * version string into the text views. A missing view ends in a NullPointerException naming its
 * resource. getBinding guards every later access to the binding.
 */
package com.norvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindings.ActivityAboutUsBinding;

import com.norvoria.R;

import androidx.viewbinding.ViewBindings;

import kotlin.reflect.KProperty;

import app.events.IntentCompat;

import kotlin.jvm.internal.Intrinsics;

import models.NavData;

import app.core.types.UserSession;

import util.RegexFinder;

public final class AboutUsActivity extends ParentActivity {

    /**
     * Null until onCreate finds all required views; read it through getBinding so early access
     * fails with a clear error.
     */
    public ActivityAboutUsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.app_logo;
        // The logo is only checked for presence and is not passed to the binding; each lookup sets
        // missingId first so a failure reports the view actually missing.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.app_logo) != null) {
            missingId = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tvAddress);
            if (tvAddress != null) {
                missingId = R.id.tvSupportCall;
                TextView tvSupportCall = (TextView) ViewBindings.findChildViewById(view, R.id.tvSupportCall);
                if (tvSupportCall != null) {
                    missingId = R.id.tvSupportEmail;
                    TextView tvSupportEmail = (TextView) ViewBindings.findChildViewById(view, R.id.tvSupportEmail);
                    if (tvSupportEmail != null) {
                        missingId = R.id.tvVersion;
                        TextView tvVersion = (TextView) ViewBindings.findChildViewById(view, R.id.tvVersion);
                        if (tvVersion != null) {
                            missingId = R.id.tvWebsite;
                            TextView tvWebsite = (TextView) ViewBindings.findChildViewById(view, R.id.tvWebsite);
                            if (tvWebsite != null) {
                                binding = new ActivityAboutUsBinding((LinearLayout) view, tvAddress, tvSupportCall,
                                        tvSupportEmail, tvVersion, tvWebsite, 7);
                                // The inflated LinearLayout becomes the content view only after
                                // every required view was found.
                                setContentView((LinearLayout) getBinding().root);

                                Intent intent = getIntent();
                                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

                                NavData navData;

                                // From API 33 the extra is read through IntentCompat.getNavData.
                                // Earlier versions use getSerializableExtra.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    navData = (NavData) IntentCompat.getNavData(intent);
                                } else {
                                    Object obj = intent.getSerializableExtra("NAV_DATA");
                                    // A value of another type under NAV_DATA is treated as absent
                                    // rather than causing a cast failure.
                                    if (!(obj instanceof NavData)) {
                                        obj = null;
                                    }
                                    navData = (NavData) obj;
                                }

                                // A missing or wrong-typed extra throws here, so this screen must
                                // be started with NAV_DATA.
                                Intrinsics.checkNotNull(navData);
                                // Concatenating with an empty string turns a null title into the
                                // text null instead of failing.
                                setToolbarTitle(navData.title + "");

                                UserSession session = UserSession.INSTANCE;
                                session.getClass();
                                // Each session value is read through its delegate with the
                                // matching entry of this property array, so the index must match
                                // the property, for example 20 for cuEmail.
                                KProperty[] properties = UserSession.properties;

                                String raw = (String) UserSession.cuEmail.getValue(session, properties[20]);
                                ((TextView) getBinding().tvSupportEmail).setText(raw.isEmpty() ? "N/A" : raw);

                                String cuNo = (String) UserSession.cuNo.getValue(session, properties[19]);
                                ((TextView) getBinding().tvSupportCall).setText(cuNo.isEmpty() ? "N/A" : cuNo);

                                String cuSite = (String) UserSession.cuSite.getValue(session, properties[21]);
                                ((TextView) getBinding().tvWebsite).setText(cuSite.isEmpty() ? "N/A" : cuSite);

                                // The address lines are joined with single spaces, so an empty
                                // part leaves a double space, for example "12 Main  Springfield".
                                String cuAdd1 = (String) UserSession.cuAdd1.getValue(session, properties[22]);
                                String cuAdd2 = (String) UserSession.cuAdd2.getValue(session, properties[23]);
                                String cuAdd3 = (String) UserSession.cuAdd3.getValue(session, properties[24]);
                                String cuCity = (String) UserSession.cuCity.getValue(session, properties[25]);
                                String cuState = (String) UserSession.cuState.getValue(session, properties[26]);
                                ((TextView) getBinding().tvAddress).setText(RegexFinder.append(new StringBuilder()
                                        .append(cuAdd1).append(" ").append(cuAdd2).append(" ")
                                        .append(cuAdd3), " ", cuCity, " ", cuState));

                                ((TextView) getBinding().tvVersion).setText("v3.3 (24)");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId holds the id of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ActivityAboutUsBinding getBinding() {
        ActivityAboutUsBinding activityAboutUsBinding = binding;
        if (activityAboutUsBinding != null) {
            return activityAboutUsBinding;
        }
        // Throws when binding was never assigned; the following throw only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

}
