/*
 * Inflates the profile screen and finds its member card views and seven settings rows by id. Each
 * row is wrapped in a Row, which searches only inside that row, so the same icon, title,
 * description, arrow and switch ids can repeat across rows without clashing. getRoot returns the
 * ScrollView that every lookup ran against.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;

/**
 * View binding of the profile screen, over res/layout/activity_profile.xml: the member card and
 * one settings row (res/layout/row_profile_setting.xml) per action.
 */
public final class ProfileBinding implements ViewBinding {
    public final ScrollView root;
    /**
     * cvEdit is typed as a plain View, so callers can set click listeners or visibility but must
     * cast for anything specific to its real class.
     */
    public final View cvEdit;
    public final TextView tvFirmName;
    public final TextView tvMemCode;
    public final TextView tvName;
    public final TextView tvMemberID;
    public final TextView tvUserEmail;
    public final TextView tvUserPhone;
    public final TextView tvUserLocation;
    public final TextView tvBalance;
    public final Row rowKyc;
    public final Row rowChangePass;
    public final Row rowChangeSmsPass;
    public final Row rowSelfBank;
    public final Row rowBiometricLock;
    public final Row rowBiometricTransaction;
    public final Row rowLogout;

    private ProfileBinding(ScrollView root) {
        this.root = root;
        this.cvEdit = root.findViewById(R.id.cvEdit);
        this.tvFirmName = root.findViewById(R.id.tvFirmName);
        this.tvMemCode = root.findViewById(R.id.tvMemCode);
        this.tvName = root.findViewById(R.id.tvName);
        this.tvMemberID = root.findViewById(R.id.tvMemberID);
        this.tvUserEmail = root.findViewById(R.id.tvUserEmail);
        this.tvUserPhone = root.findViewById(R.id.tvUserPhone);
        this.tvUserLocation = root.findViewById(R.id.tvUserLocation);
        this.tvBalance = root.findViewById(R.id.tvBalance);
        // findViewById infers LinearLayout from Row's parameter, so a row whose root is another
        // type throws ClassCastException here. A missing id passes null, and Row's first lookup
        // then throws NullPointerException.
        this.rowKyc = new Row(root.findViewById(R.id.rowKyc));
        this.rowChangePass = new Row(root.findViewById(R.id.rowChangePass));
        this.rowChangeSmsPass = new Row(root.findViewById(R.id.rowChangeSmsPass));
        this.rowSelfBank = new Row(root.findViewById(R.id.rowSelfBank));
        this.rowBiometricLock = new Row(root.findViewById(R.id.rowBiometricLock));
        this.rowBiometricTransaction = new Row(root.findViewById(R.id.rowBiometricTransaction));
        this.rowLogout = new Row(root.findViewById(R.id.rowLogout));
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's top element is not a ScrollView. A
        // null parent means the root's layout_ attributes are not applied.
        return new ProfileBinding((ScrollView) inflater.inflate(R.layout.activity_profile, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** One settings row: icon, title, description, and an arrow or a switch at the end. */
    public static final class Row {
        public final LinearLayout row;
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final ImageView arrow;
        public final Switch toggleSwitch;

        /**
         * Rows are built only inside this package, which in practice means by ProfileBinding. An
         * id absent from a row leaves that field null; for example, a row showing an arrow but no
         * switch has toggleSwitch null.
         */
        Row(LinearLayout row) {
            this.row = row;
            this.icon = row.findViewById(R.id.ivSettingIcon);
            this.title = row.findViewById(R.id.tvSettingTitle);
            this.description = row.findViewById(R.id.tvSettingDesc);
            this.arrow = row.findViewById(R.id.ivSettingArrow);
            // The lookup is scoped to row, so a swSetting belonging to another row is never
            // returned here.
            this.toggleSwitch = row.findViewById(R.id.swSetting);
        }
    }
}
