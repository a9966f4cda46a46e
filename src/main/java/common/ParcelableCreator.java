/*
 * Rebuilds ActivityResult or IntentSenderRequest objects from a Parcel, chosen by the kind fixed
 * at construction, and newArray makes a typed array the same way. Any kind other than 7, not only
 * 8, is treated as IntentSenderRequest.
 */
package common;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import activityresult.ActivityResult;
import activityresult.IntentSenderRequest;

/**
 * Parcelable.Creator shared by several parcelables; kind picks the type: 7 ActivityResult,
 * 8 IntentSenderRequest. Each reads the fields in the order its writeToParcel wrote them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 7: {
                int resultCode = parcel.readInt();
                // The int before the Intent is a presence flag: 0 means null was written and no
                // Intent follows, any other value means the Intent's fields follow.
                Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                // The constructor takes data before resultCode, the reverse of the order they are
                // read.
                return new ActivityResult(data, resultCode);
            }
            default: {
                // The four values must be read in the order they were written, or every later
                // value is misread.
                IntentSender intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 7:
                return new ActivityResult[size];
            default:
                return new IntentSenderRequest[size];
        }
    }
}
