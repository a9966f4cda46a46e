/*
 * Switches a two-tab panel between a register section and a complaint-tracking section. Mode 0
 * shows the register layout, checks its radio button and clears the holder's register message. Any
 * other mode shows the complaint layout, checks the complaint radio button, clears the complaint
 * id and status text, and moves the description spinner back to its first entry. Both radio
 * buttons are set on every click, so exactly one is checked afterwards.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTabClickListener implements View.OnClickListener {
    /**
     * 0 selects the register tab and any other value the complaint tab; one instance is meant for
     * each tab's button.
     */
    public final int mode;
    public final LinearLayout registerLayout;
    public final LinearLayout complaintLayout;
    public final RadioButton registerRadio;
    public final RadioButton complaintRadio;
    /**
     * Holder of the message, complaint id, status and spinner views that get reset. Those views
     * must be assigned before a click, or checkNotNull throws.
     */
    public final ServiceReportAdapter owner;

    public RegisterTabClickListener(LinearLayout linearLayout, LinearLayout linearLayout2, RadioButton radioButton, RadioButton radioButton2, ServiceReportAdapter reportScreenHolder, int i) {
        this.mode = i;
        this.registerLayout = linearLayout;
        this.complaintLayout = linearLayout2;
        this.registerRadio = radioButton;
        this.complaintRadio = radioButton2;
        this.owner = reportScreenHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LinearLayout linearLayout = this.registerLayout;
                // These checks throw at once if any captured view or the holder is null, before
                // any visibility changes, so a failed click leaves the tabs untouched.
                Intrinsics.checkNotNullParameter(linearLayout, "$layout_register");
                LinearLayout linearLayout2 = this.complaintLayout;
                Intrinsics.checkNotNullParameter(linearLayout2, "$layout_complaintrack");
                RadioButton radioButton = this.registerRadio;
                Intrinsics.checkNotNullParameter(radioButton, "$register_rb");
                RadioButton radioButton2 = this.complaintRadio;
                Intrinsics.checkNotNullParameter(radioButton2, "$complaint_rb");
                ServiceReportAdapter reportScreenHolder = this.owner;
                Intrinsics.checkNotNullParameter(reportScreenHolder, "this$0");
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden layout also gives up its
                // space.
                linearLayout.setVisibility(0);
                linearLayout2.setVisibility(8);
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                TextView textView = reportScreenHolder.registerMessageText;
                Intrinsics.checkNotNull(textView);
                // Clearing the message keeps an earlier result from showing when the user comes
                // back to the register tab.
                textView.setText("");
                return;
            default:
                LinearLayout linearLayout3 = this.registerLayout;
                Intrinsics.checkNotNullParameter(linearLayout3, "$layout_register");
                LinearLayout linearLayout4 = this.complaintLayout;
                Intrinsics.checkNotNullParameter(linearLayout4, "$layout_complaintrack");
                RadioButton radioButton3 = this.registerRadio;
                Intrinsics.checkNotNullParameter(radioButton3, "$register_rb");
                RadioButton radioButton4 = this.complaintRadio;
                Intrinsics.checkNotNullParameter(radioButton4, "$complaint_rb");
                ServiceReportAdapter reportScreenHolder2 = this.owner;
                Intrinsics.checkNotNullParameter(reportScreenHolder2, "this$0");
                // Reverse of the first branch: the register layout goes GONE and the complaint
                // layout becomes VISIBLE.
                linearLayout3.setVisibility(8);
                linearLayout4.setVisibility(0);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);
                TextView textView2 = reportScreenHolder2.complaintIdInput;
                Intrinsics.checkNotNull(textView2);
                textView2.setText("");
                TextView textView3 = reportScreenHolder2.complaintStatusText;
                Intrinsics.checkNotNull(textView3);
                textView3.setText("");
                AdapterView spinner = reportScreenHolder2.descriptionSpinner;
                Intrinsics.checkNotNull(spinner);
                // Position 0 is the first entry, so the description choice is reset along with the
                // text fields.
                spinner.setSelection(0);
                return;
        }
    }
}
