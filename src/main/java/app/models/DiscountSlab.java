/*
 * Immutable value of six strings that moves between components as a Parcel. writeToParcel and
 * CREATOR have to agree on the field order. equals and hashCode compare all six fields
 * null-safely, so two slabs parsed from the same values count as equal.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** One discount slab of a service (GetDiscountSlab... reply), handed to DiscountSlabsSheet as a parcel. */
public final class DiscountSlab implements Parcelable {
    public final String serviceName;
    public final String discountPercent;
    public final String discountRupees;
    public final String minAmount;
    public final String maxAmount;
    public final String slabPattern;

    public DiscountSlab(String serviceName, String discountPercent, String discountRupees, String minAmount, String maxAmount, String slabPattern) {
        this.serviceName = serviceName;
        this.discountPercent = discountPercent;
        this.discountRupees = discountRupees;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.slabPattern = slabPattern;
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. All of them are
     * Strings, so a reordering on either side would compile and silently swap the fields.
     */
    public static final Creator<DiscountSlab> CREATOR = new Creator<DiscountSlab>() {
        @Override
        public DiscountSlab createFromParcel(Parcel in) {
            return new DiscountSlab(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public DiscountSlab[] newArray(int size) {
            return new DiscountSlab[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceName);
        out.writeString(discountPercent);
        out.writeString(discountRupees);
        out.writeString(minAmount);
        out.writeString(maxAmount);
        out.writeString(slabPattern);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also returns false for null, and because the class is final no subclass can
        // break symmetry.
        if (!(o instanceof DiscountSlab)) return false;
        DiscountSlab s = (DiscountSlab) o;
        return Objects.equals(serviceName, s.serviceName) && Objects.equals(discountPercent, s.discountPercent)
                && Objects.equals(discountRupees, s.discountRupees) && Objects.equals(minAmount, s.minAmount)
                && Objects.equals(maxAmount, s.maxAmount) && Objects.equals(slabPattern, s.slabPattern);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal slabs always get equal hash
        // codes.
        return Objects.hash(serviceName, discountPercent, discountRupees, minAmount, maxAmount, slabPattern);
    }
}
