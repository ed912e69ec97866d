/*
 * Writes an AnalyticItemBean to an Android Parcel and restores it, keyed by identities in
 * Parceler's IdentityCollection so that a repeated instance is written only once.
 * AnalyticItemsBean$$Parcelable also calls the static write and read for each list element,
 * passing its shared identity map. That sharing is how duplicate items in a list come back as one
 * object. The layout is the identity, code, measure, quantity, contents and name.
 */
package by.st.bmobile.beans.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class AnalyticItemBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.analytics.AnalyticItemBean>
{

    /**
     * Wrapped bean, returned by getParcel.
     */
    private by.st.bmobile.beans.analytics.AnalyticItemBean analyticItemBean;

    public static final Parcelable.Creator<AnalyticItemBean$$Parcelable> CREATOR = new Parcelable.Creator<AnalyticItemBean$$Parcelable>() {


        public AnalyticItemBean$$Parcelable createFromParcel(Parcel parcel) {
            return new AnalyticItemBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AnalyticItemBean$$Parcelable[] newArray(int size) {
            return new AnalyticItemBean$$Parcelable[size] ;
        }

    }
    ;

    public AnalyticItemBean$$Parcelable(by.st.bmobile.beans.analytics.AnalyticItemBean analyticItemBean) {
        this.analyticItemBean = analyticItemBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(analyticItemBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.analytics.AnalyticItemBean analyticItemBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(analyticItemBean);
        // Seen before in this pass, so the identity alone stands for the whole object.
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(analyticItemBean);
            parcel .writeInt(identity);
            // This order must match the setter calls in read one for one; code and quantity are
            // ints, and the rest are strings that may be null.
            parcel .writeInt(analyticItemBean .getCode());
            parcel .writeString(analyticItemBean .getMeasure());
            parcel .writeInt(analyticItemBean .getQuantity());
            parcel .writeString(analyticItemBean .getContents());
            parcel .writeString(analyticItemBean .getName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public by.st.bmobile.beans.analytics.AnalyticItemBean getParcel() {
        return analyticItemBean;
    }

    public static by.st.bmobile.beans.analytics.AnalyticItemBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                // A reserved identity marks a bean still being filled, so reaching it again is a
                // cycle.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.bmobile.beans.analytics.AnalyticItemBean) identityMap .get(identity));
        }
        // An identity is reserved and the empty bean registered under it before the fields are
        // read, because the setters fill it in afterwards.
        int reservedIdentity = identityMap .reserve();
        by.st.bmobile.beans.analytics.AnalyticItemBean analyticItemBean = new by.st.bmobile.beans.analytics.AnalyticItemBean();
        identityMap .put(reservedIdentity, analyticItemBean);
        analyticItemBean .setCode(parcel .readInt());
        analyticItemBean .setMeasure(parcel .readString());
        analyticItemBean .setQuantity(parcel .readInt());
        analyticItemBean .setContents(parcel .readString());
        analyticItemBean .setName(parcel .readString());
        // Mapping the stream identity lets a later reference in the same parcel return this very
        // instance.
        identityMap .put(identity, analyticItemBean);
        return analyticItemBean;
    }

}
