/*
 * Carries a DocumentFilterBean across an Android Parcel using identity tracking. write emits an
 * identity number and, on the filter's first appearance, its type, period, dates, account and
 * status in a fixed order; read takes them back in the same order. Unlike the deposit bean, the
 * filter is built through its full constructor after every value has been read, rather than filled
 * in with setters.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class DocumentFilterBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentFilterBean> {

    private by.st.bmobile.beans.documents.DocumentFilterBean documentFilterBean;

    public DocumentFilterBean$$Parcelable(by.st.bmobile.beans.documents.DocumentFilterBean documentFilterBean) {
        this.documentFilterBean = documentFilterBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new tracker per parcel keeps identity numbers local to this write.
        write(documentFilterBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.documents.DocumentFilterBean filter, Parcel parcel, int flags, IdentityCollection identityTracker) {
        // -1 means the filter has not yet been written with this tracker; otherwise only its
        // number is written.
        int identity = identityTracker.getKey(filter);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityTracker.put(filter);
            parcel.writeInt(identity);
            by.st.bmobile.enumes.documents.DocumentType documentType = filter.getDocumentType();
            // Both enums are stored by constant name, with null for a missing value, and read
            // rebuilds them with Enum.valueOf.
            parcel.writeString(documentType == null ? null : documentType.name());
            parcel.writeInt(filter.getPeriodType());
            // The dates are written as Serializable objects and cast back to Date on read.
            parcel.writeSerializable(filter.getStartDate());
            parcel.writeSerializable(filter.getEndDate());
            parcel.writeString(filter.getAccount());
            by.st.bmobile.enumes.documents.DocumentStatus documentStatus = filter.getDocumentStatus();
            parcel.writeString(documentStatus != null ? documentStatus.name() : null);
        }
    }

    public static final Parcelable.Creator<by.st.bmobile.beans.documents.DocumentFilterBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.documents.DocumentFilterBean$$Parcelable>() {

        @Override
        public by.st.bmobile.beans.documents.DocumentFilterBean$$Parcelable createFromParcel(Parcel parcel) {
            return new by.st.bmobile.beans.documents.DocumentFilterBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public by.st.bmobile.beans.documents.DocumentFilterBean$$Parcelable[] newArray(int size) {
            return new by.st.bmobile.beans.documents.DocumentFilterBean$$Parcelable[size];
        }
    };

    public static by.st.bmobile.beans.documents.DocumentFilterBean read(Parcel parcel, IdentityCollection identityTracker) {
        // The value order here must match write exactly, from documentType through documentStatus.
        int identity = parcel.readInt();
        // A known identity returns the already-built filter; a slot that is still reserved means a
        // loop, and the read stops with an exception.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.bmobile.beans.documents.DocumentFilterBean) identityTracker.get(identity);
        }
        // The slot stays reserved while the values are read, because the filter cannot exist until
        // its constructor has every argument.
        int reservedId = identityTracker.reserve();
        java.lang.String documentTypeName = parcel.readString();
        by.st.bmobile.enumes.documents.DocumentType documentType = documentTypeName == null ? null : (by.st.bmobile.enumes.documents.DocumentType) Enum.valueOf(by.st.bmobile.enumes.documents.DocumentType.class, documentTypeName);
        int periodType = parcel.readInt();
        java.util.Date startDate = (java.util.Date)parcel.readSerializable();
        java.util.Date endDate = (java.util.Date)parcel.readSerializable();
        java.lang.String account = parcel.readString();
        java.lang.String documentStatusName = parcel.readString();
        by.st.bmobile.enumes.documents.DocumentStatus documentStatus = documentStatusName != null ? (by.st.bmobile.enumes.documents.DocumentStatus) Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatus.class, documentStatusName) : null;
        by.st.bmobile.beans.documents.DocumentFilterBean filter = new by.st.bmobile.beans.documents.DocumentFilterBean(documentType, periodType, startDate, endDate, account, documentStatus);
        // The filter is stored under both the reserved slot and the identity from the parcel, so
        // either number resolves to it.
        identityTracker.put(reservedId, filter);
        identityTracker.put(identity, filter);
        return filter;
    }

    @Override
    public by.st.bmobile.beans.documents.DocumentFilterBean getParcel() {
        return documentFilterBean;
    }
}
