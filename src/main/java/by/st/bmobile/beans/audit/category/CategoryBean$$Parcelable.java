/*
 * Copies a CategoryBean into an Android Parcel and back. write puts an identity number first, then
 * the type and the name. read takes the number and returns an instance already read under it, or
 * else builds a new bean and reads the same two fields in the same order. The IdentityCollection
 * passed between them makes one object be written once per parcel and rebuilt as one object.
 */
package by.st.bmobile.beans.audit.category;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of CategoryBean, as Parceler writes it: read and write handle the fields in the same
 * order.
 */
public class CategoryBean$$Parcelable implements Parcelable, ParcelWrapper<CategoryBean> {

    private CategoryBean bean;

    public CategoryBean$$Parcelable(CategoryBean bean) {
        this.bean = bean;
    }

    public static CategoryBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A known identity that is still only reserved means an object refers back to one
                // that is still being built, so reading cannot continue.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CategoryBean) identityMap.get(identity);
        }
        // The new bean fills its reserved slot right away, before its fields are read, because the
        // no-argument constructor needs nothing from the parcel.
        int reservation = identityMap.reserve();
        CategoryBean categoryBean = new CategoryBean();
        identityMap.put(reservation, categoryBean);
        categoryBean.setType(parcel.readInt());
        categoryBean.setName(parcel.readString());
        identityMap.put(identity, categoryBean);
        return categoryBean;
    }

    public static void write(CategoryBean categoryBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written to this parcel. An object already seen is
        // written as its key alone.
        int key = identityMap.getKey(categoryBean);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(categoryBean));
            // The type and then the name must match read's order. Swapping them on one side would
            // misread every later value.
            parcel.writeInt(categoryBean.getType());
            parcel.writeString(categoryBean.getName());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh collection, so ids only count within this parcel.
        write(bean, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CategoryBean getParcel() {
        return bean;
    }

    public static final Parcelable.Creator<CategoryBean$$Parcelable> CREATOR = new Parcelable.Creator<CategoryBean$$Parcelable>() {
        @Override
        public CategoryBean$$Parcelable createFromParcel(Parcel parcel) {
            return new CategoryBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CategoryBean$$Parcelable[] newArray(int size) {
            return new CategoryBean$$Parcelable[size];
        }
    };
}
