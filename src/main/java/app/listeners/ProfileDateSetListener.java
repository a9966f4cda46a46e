package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norvoria.R;
import com.nornenix.NPEditeProfile;

/**
 * Date of birth picked on the agent profile: kept on the profile (month 1-based) and shown in the
 * PAN date-of-birth field as day-month-year, e.g. 5-3-1990.
 */
public final class ProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NPEditeProfile profile;

    public ProfileDateSetListener(NPEditeProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        profile.setBirthYear(year);
        profile.setBirthMonth(monthOfYear + 1);
        profile.setBirthDay(dayOfMonth);
        ((TextView) profile.findViewCached(R.id.npedt_dobpan)).setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
    }
}
