/*
 * Flattens a RateShowingBean into an Android Parcel and rebuilds it. Parceler's IdentityCollection
 * tracks every instance met in one pass, so an instance seen twice is written in full once and
 * afterwards only as its integer identity. CREATOR reads a fresh wrapper from a parcel, and
 * writeToParcel sends the wrapped bean through the static write. Other wrappers can call the
 * static read and write directly and share one identity map with them. Fields go in a fixed order,
 * so read must consume exactly what write produced, field for field.
 */
package by.st.bmobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import by.st.bmobile.enumes.NbrbRates;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class RateShowingBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.RateShowingBean>
{

    /**
     * Bean carried by this wrapper; getParcel hands it back after createFromParcel has rebuilt it.
     */
    private by.st.bmobile.beans.RateShowingBean rateShowingBean;

    public static final Parcelable.Creator<RateShowingBean$$Parcelable> CREATOR = new Parcelable.Creator<RateShowingBean$$Parcelable>() {


        public RateShowingBean$$Parcelable createFromParcel(Parcel parcel) {
            return new RateShowingBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RateShowingBean$$Parcelable[] newArray(int size) {
            return new RateShowingBean$$Parcelable[size] ;
        }

    }
    ;

    public RateShowingBean$$Parcelable(by.st.bmobile.beans.RateShowingBean rateShowingBean) {
        this.rateShowingBean = rateShowingBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(rateShowingBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.RateShowingBean rateShowingBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass. Any other value means only
        // that identity goes out, and read resolves it from its own map.
        int identity = identityMap .getKey(rateShowingBean);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(rateShowingBean);
            parcel .writeInt(identity);
            parcel .writeDouble(rateShowingBean .getCurrency1());
            parcel .writeDouble(rateShowingBean .getCurrency2());
            if (rateShowingBean .getIso() == null) {
                parcel .writeString(null);
            } else {
                // The enum travels as its constant name and comes back through Enum.valueOf, so
                // renaming a NbrbRates constant breaks parcels that hold the old name; a null iso
                // is written as a null string.
                parcel .writeString(((Enum) rateShowingBean .getIso()).name());
            }
            // The boolean goes as 1 or 0, and read treats only 1 as true.
            parcel .writeInt(rateShowingBean .isActive() ? 1 : 0);
            parcel .writeInt(rateShowingBean .getScale());
            parcel .writeInt(rateShowingBean .getPosition());
            parcel .writeString(rateShowingBean .getDesc());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public by.st.bmobile.beans.RateShowingBean getParcel() {
        return rateShowingBean;
    }

    public static by.st.bmobile.beans.RateShowingBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity belongs to an object still under construction, so meeting it
            // again means a reference cycle that cannot be resolved.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.bmobile.beans.RateShowingBean) identityMap .get(identity));
        }
        int reservedIdentity = identityMap .reserve();
        by.st.bmobile.beans.RateShowingBean rateShowingBean = new by.st.bmobile.beans.RateShowingBean();
        // The empty bean is registered under the reserved identity before any field is read, so a
        // reference back to it during reading would find it.
        identityMap .put(reservedIdentity, rateShowingBean);
        rateShowingBean .setCurrency1(parcel .readDouble());
        rateShowingBean .setCurrency2(parcel .readDouble());
        String isoName = parcel .readString();
        rateShowingBean .setIso(isoName == null ? null : (NbrbRates) Enum.valueOf(NbrbRates.class, isoName));
        rateShowingBean .setActive(parcel .readInt() == 1);
        rateShowingBean .setScale(parcel .readInt());
        rateShowingBean .setPosition(parcel .readInt());
        rateShowingBean .setDesc(parcel .readString());
        // Registered again under the identity read from the stream, so a later occurrence of the
        // same identity returns this instance.
        identityMap .put(identity, rateShowingBean);
        return rateShowingBean;
    }

}
