/*
 * Zero-argument actions for the profile screen, chosen by variant. Variant 0 copies the activity's
 * pending field values into UserSession and refreshes the views. Variant 1 navigates with the
 * LOGOUT service type. Variant 2 or any other value switches the biometric-lock toggle off. Each
 * returns Unit.
 */
package app.callbacks;

import android.widget.Switch;

import app.core.types.ServiceType;
import app.core.types.UserSession;

import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileActionCallback implements Function0 {
    public final int variant;
    public final ProfileActivity activity;


    public ProfileActionCallback(ProfileActivity profileActivity, int i) {
        this.variant = i;
        this.activity = profileActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        ProfileActivity profileActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                int i2 = ProfileActivity.DEFAULT_MODE;
                // Each value goes through a UserSession delegated property setter, paired with the
                // KProperty at the given index of UserSession.properties.
                UserSession userSession = UserSession.INSTANCE;
                String str = profileActivity.firstName;
                userSession.getClass();
                // These parameter checks throw if the corresponding activity field is null;
                // clearing below sets the fields to empty strings, not null.
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                UserSession.fNameProperty.setValue(str, UserSession.properties[3]);
                String str2 = profileActivity.lastName;
                Intrinsics.checkNotNullParameter(str2, "<set-?>");
                UserSession.lNameProperty.setValue(str2, UserSession.properties[4]);
                String str3 = profileActivity.email;
                Intrinsics.checkNotNullParameter(str3, "<set-?>");
                UserSession.aadhaarNoProperty.setValue(str3, UserSession.properties[38]);
                String str4 = profileActivity.phone;
                Intrinsics.checkNotNullParameter(str4, "<set-?>");
                UserSession.panCarNoProperty.setValue(str4, UserSession.properties[39]);
                String str5 = profileActivity.location;
                Intrinsics.checkNotNullParameter(str5, "<set-?>");
                UserSession.firmAddressProperty.setValue(str5, UserSession.properties[10]);
                String str6 = profileActivity.firmName;
                Intrinsics.checkNotNullParameter(str6, "<set-?>");
                UserSession.firmCityProperty.setValue(str6, UserSession.properties[6]);
                // memberCode goes through Integer.parseInt, so an empty or non-numeric value
                // throws NumberFormatException before memberId is copied and before the views
                // refresh.
                UserSession.stateIDProperty.setValue(Integer.parseInt(profileActivity.memberCode), UserSession.properties[40]);
                String str7 = profileActivity.memberId;
                Intrinsics.checkNotNullParameter(str7, "<set-?>");
                UserSession.memberIdProperty.setValue(str7, UserSession.properties[41]);
                // The activity fields are cleared only after populateProfileViews has run;
                // firstName is left as it is.
                profileActivity.populateProfileViews();
                profileActivity.lastName = "";
                profileActivity.email = "";
                profileActivity.phone = "";
                profileActivity.location = "";
                profileActivity.firmName = "";
                profileActivity.memberCode = "";
                profileActivity.memberId = "";
                return unit;
            case 1:
                int i3 = ProfileActivity.DEFAULT_MODE;
                ProfileActivity profileActivity2 = this.activity;
                // navigateTo is static on ParentActivity and receives the profile activity twice,
                // with null for both optional arguments.
                ParentActivity.navigateTo(profileActivity2, profileActivity2, "Logout", ServiceType.LOGOUT, null, null, 24);
                return unit;
            case 2:
                ((Switch) profileActivity.getBinding().rowBiometricLock.toggleSwitch).setChecked(false);
                return unit;
            default:
                ((Switch) profileActivity.getBinding().rowBiometricLock.toggleSwitch).setChecked(false);
                return unit;
        }
    }
}
