/*
 * Copies a DepositFilterBean into a Parcel and back. write puts the identity number, then the
 * period type, the start date, the end date and the currency code. read checks the number against
 * the IdentityCollection for a back-reference, otherwise it reads the four values in the same
 * order and passes them to the four-argument constructor. The identity scheme keeps an object
 * written twice in one parcel rebuilt as a single instance.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.Date;

/**
 * Parcel wrapper for DepositFilterBean: period type, start and end dates, currency code.
 */
public class DepositFilterBean$$Parcelable implements Parcelable, ParcelWrapper<DepositFilterBean> {

    private final DepositFilterBean filter;

    public DepositFilterBean$$Parcelable(DepositFilterBean filter) {
        this.filter = filter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(filter, parcel, flags, new IdentityCollection());
    }

    public static void write(DepositFilterBean filter, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(filter);
        // Already written in this parcel: only its key goes out, and none of its fields.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(filter));
        parcel.writeInt(filter.getPeriodType());
        // The dates go as Serializable objects, and read casts them back to Date.
        parcel.writeSerializable(filter.getStartDate());
        parcel.writeSerializable(filter.getEndDate());
        parcel.writeInt(filter.getCurrCode());
    }

    public static DepositFilterBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved identity reached again means an object refers to one still being
                // built, so reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DepositFilterBean) identityMap.get(identity);
        }
        int reserved = identityMap.reserve();
        int periodType = parcel.readInt();
        Date startDate = (Date) parcel.readSerializable();
        Date endDate = (Date) parcel.readSerializable();
        // The currency code is read inside the constructor call, after both dates. Java evaluates
        // the arguments left to right, so it is still the fourth value, matching write.
        DepositFilterBean filter = new DepositFilterBean(periodType, startDate, endDate, parcel.readInt());
        // The slot was reserved during the reads above. It now gets the instance, which is also
        // stored under the identity from the parcel.
        identityMap.put(reserved, filter);
        identityMap.put(identity, filter);
        return filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DepositFilterBean getParcel() {
        return filter;
    }

    public static final Creator<DepositFilterBean$$Parcelable> CREATOR = new Creator<DepositFilterBean$$Parcelable>() {
        @Override
        public DepositFilterBean$$Parcelable createFromParcel(Parcel parcel) {
            return new DepositFilterBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DepositFilterBean$$Parcelable[] newArray(int size) {
            return new DepositFilterBean$$Parcelable[size];
        }
    };
}
