/*
 * Immutable parcelable pair of an activity result code and its optional returned Intent. It has a
 * readable toString and writes to a parcel as the code, then a presence flag, then the Intent.
 */
package activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelableCreator;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreator(7);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int i) {
        this.resultCode = i;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        String str = "RESULT_CANCELED";
        // Maps the standard codes to names: -1 prints RESULT_OK, 0 prints RESULT_CANCELED, and any
        // other value, such as 3, prints as its number.
        if (i != -1) {
            str = i != 0 ? String.valueOf(i) : str;
        } else {
            str = "RESULT_OK";
        }
        stringBuilder.append(str);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // Writes 1 or 0 before the Intent so a reader knows whether Intent bytes follow; a null
        // data field writes only the code and the 0 flag.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
