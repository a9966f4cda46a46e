/*
 * An immutable version record with a name, an int versionCode, a long version and a rolled-out
 * flag, made parcelable through CREATOR. getVersion resolves which version counts. Equality,
 * hashing, toString and the parcel's long all use that resolved value instead of longVersion
 * itself.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import b8.ea_2;

import java.util.Arrays;

import k7.v_2;

public final class AppVersion extends l7.a_2 {

    public static final Parcelable.Creator<AppVersion> CREATOR = new b5.j_2(20);
    public final int versionCode;
    public final boolean rolledOut;
    public final long longVersion;

    public final String name;

    public AppVersion(String name, int versionCode, long longVersion, boolean rolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.longVersion = longVersion;
        this.rolledOut = rolledOut;
    }

    // Falls back to the int version code when no long version is set
    public final long getVersion() {
        long version = this.longVersion;
        // Example: longVersion 512 gives 512. The two-argument constructor with -1 sets
        // versionCode to -1 as well, so the result is -1.
        return version == -1 ? this.versionCode : version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AppVersion)) {
            return false;
        }
        AppVersion appVersion = (AppVersion) obj;
        // Versions built as (n, 7, -1, f) and (n, 0, 7, f) match on version, because both resolve
        // to 7.
        return v_2.h(this.name, appVersion.name) && getVersion() == appVersion.getVersion() && this.rolledOut == appVersion.rolledOut;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion()), Boolean.valueOf(this.rolledOut)});
    }

    @Override
    public final String toString() {
        b3.e helper = new b3.e(this);
        helper.g(this.name, "name");
        helper.g(Long.valueOf(getVersion()), "version");
        helper.g(Boolean.valueOf(this.rolledOut), "is_fully_rolled_out");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int col) {
        int start = ea_2.h(parcel, 20293);
        ea_2.d(parcel, 1, this.name);
        ea_2.g(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        long version = getVersion();
        ea_2.g(parcel, 3, 8);
        // The long written here is getVersion(), not longVersion, so a -1 long goes out as the int
        // versionCode.
        parcel.writeLong(version);
        ea_2.g(parcel, 4, 4);
        parcel.writeInt(this.rolledOut ? 1 : 0);
        ea_2.i(parcel, start);
    }

    public AppVersion(String name, long longVersion) {
        // versionCode is fixed at -1 and rolledOut at false.
        this(name, -1, longVersion, false);
    }
}
