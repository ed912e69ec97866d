/*
 * Writes an AnalyticItemsBean and its list of AnalyticItemBean to an Android Parcel and rebuilds
 * them. One IdentityCollection is passed through both levels, so instances that appear more than
 * once are written once. After the bean's identity, the list goes as a size followed by each
 * element through AnalyticItemBean$$Parcelable.write. read mirrors this with
 * AnalyticItemBean$$Parcelable.read. CREATOR and writeToParcel start a new identity map for each
 * parcel operation.
 */
package by.st.bmobile.beans.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class AnalyticItemsBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.analytics.AnalyticItemsBean>
{

    /**
     * Wrapped bean, returned by getParcel.
     */
    private by.st.bmobile.beans.analytics.AnalyticItemsBean analyticItemsBean;

    public static final Parcelable.Creator<AnalyticItemsBean$$Parcelable> CREATOR = new Parcelable.Creator<AnalyticItemsBean$$Parcelable>() {


        public AnalyticItemsBean$$Parcelable createFromParcel(Parcel parcel) {
            return new AnalyticItemsBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AnalyticItemsBean$$Parcelable[] newArray(int size) {
            return new AnalyticItemsBean$$Parcelable[size] ;
        }

    }
    ;

    public AnalyticItemsBean$$Parcelable(by.st.bmobile.beans.analytics.AnalyticItemsBean analyticItemsBean) {
        this.analyticItemsBean = analyticItemsBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(analyticItemsBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.analytics.AnalyticItemsBean analyticItemsBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(analyticItemsBean);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(analyticItemsBean);
            parcel .writeInt(identity);
            // A null list is sent as size -1 so that read can tell it apart from an empty list,
            // which goes as 0.
            if (analyticItemsBean .getItems() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt((analyticItemsBean .getItems() .size()));
                // Elements share this identity map. A list [a, b, a] writes a in full, then b,
                // then only a's identity, and read gives back the same instance in both slots.
                for (java.util.Iterator iterator = analyticItemsBean .getItems() .iterator(); iterator .hasNext(); ) {
                    by.st.bmobile.beans.analytics.AnalyticItemBean$$Parcelable.write(((by.st.bmobile.beans.analytics.AnalyticItemBean) iterator .next()), parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public by.st.bmobile.beans.analytics.AnalyticItemsBean getParcel() {
        return analyticItemsBean;
    }

    public static by.st.bmobile.beans.analytics.AnalyticItemsBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                // Only a bean still being rebuilt holds a reserved identity, so meeting one here
                // means a cycle.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.bmobile.beans.analytics.AnalyticItemsBean) identityMap .get(identity));
        }
        int reservedIdentity = identityMap .reserve();
        by.st.bmobile.beans.analytics.AnalyticItemsBean analyticItemsBean = new by.st.bmobile.beans.analytics.AnalyticItemsBean();
        // The bean is registered before its list is read, so element reads that reach this
        // identity find it reserved rather than missing.
        identityMap .put(reservedIdentity, analyticItemsBean);
        int size = parcel .readInt();
        java.util.List<by.st.bmobile.beans.analytics.AnalyticItemBean> items;
        // Any negative size restores a null list; 0 gives an empty ArrayList.
        if (size<0) {
            items = null;
        } else {
            // Sized to the count read; each element read consumes an identity and, if that
            // identity is new, the element's fields.
            items = new ArrayList<by.st.bmobile.beans.analytics.AnalyticItemBean>(size);
            for (int index = 0; index < size; index++) {
                by.st.bmobile.beans.analytics.AnalyticItemBean item = by.st.bmobile.beans.analytics.AnalyticItemBean$$Parcelable.read(parcel, identityMap);
                items .add(item);
            }
        }
        analyticItemsBean .setItems(items);
        // Once the stream identity is mapped, later references in the same parcel return this
        // instance.
        identityMap .put(identity, analyticItemsBean);
        return analyticItemsBean;
    }

}
