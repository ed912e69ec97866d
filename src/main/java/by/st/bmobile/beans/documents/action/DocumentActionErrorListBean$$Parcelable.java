/*
 * Copies a DocumentActionErrorListBean with its list of errors into a Parcel and back. write puts
 * the identity number, then the list size, or -1 for a null list, then each error through the
 * DocumentError wrapper's write with the same IdentityCollection. read mirrors this order: it
 * stores the new bean in its reserved slot, reads the size, rebuilds each error with the
 * DocumentError wrapper's read, and sets the list. Sharing one collection across the nested calls
 * keeps repeated objects written once and rebuilt as the same instance.
 */
package by.st.bmobile.beans.documents.action;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel wrapper for DocumentActionErrorListBean: the error list, -1 for a null list, each error
 * through its own wrapper.
 */
public class DocumentActionErrorListBean$$Parcelable implements Parcelable, ParcelWrapper<DocumentActionErrorListBean> {

    private final DocumentActionErrorListBean bean;

    public DocumentActionErrorListBean$$Parcelable(DocumentActionErrorListBean bean) {
        this.bean = bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(bean, parcel, flags, new IdentityCollection());
    }

    public static void write(DocumentActionErrorListBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(bean);
        if (identity != -1) {
            // An object already in this parcel is written as its key alone.
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(bean));
        List<DocumentActionErrorListBean.DocumentError> errors = bean.getErrors();
        if (errors == null) {
            // -1 marks a null list. An empty list writes 0 and comes back as an empty list, not
            // null.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(errors.size());
            for (DocumentActionErrorListBean.DocumentError error : errors) {
                // Each error uses this same identityMap, so an error object that appears twice in
                // the list is written in full once and then as its key.
                DocumentActionErrorListBean$DocumentError$$Parcelable.write(error, parcel, flags, identityMap);
            }
        }
    }

    public static DocumentActionErrorListBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A known but still reserved identity means an object refers back to one still
                // being built, so reading cannot continue.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DocumentActionErrorListBean) identityMap.get(identity);
        }
        int reserved = identityMap.reserve();
        DocumentActionErrorListBean bean = new DocumentActionErrorListBean();
        // The bean fills its slot before its errors are read, because the no-argument constructor
        // needs nothing from the parcel.
        identityMap.put(reserved, bean);
        int size = parcel.readInt();
        List<DocumentActionErrorListBean.DocumentError> errors = null;
        // Any negative size, not only -1, leaves the list null.
        if (size >= 0) {
            errors = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                errors.add(DocumentActionErrorListBean$DocumentError$$Parcelable.read(parcel, identityMap));
            }
        }
        bean.setErrors(errors);
        // The bean is stored under the identity read from the parcel, so a later back-reference
        // with that number returns it.
        identityMap.put(identity, bean);
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DocumentActionErrorListBean getParcel() {
        return bean;
    }

    public static final Creator<DocumentActionErrorListBean$$Parcelable> CREATOR = new Creator<DocumentActionErrorListBean$$Parcelable>() {
        @Override
        public DocumentActionErrorListBean$$Parcelable createFromParcel(Parcel parcel) {
            return new DocumentActionErrorListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DocumentActionErrorListBean$$Parcelable[] newArray(int size) {
            return new DocumentActionErrorListBean$$Parcelable[size];
        }
    };
}
