/*
 * Copies one DocumentActionErrorListBean.DocumentError into a Parcel and back: an identity number,
 * then the id as a long, the code as an int and the text as a string. write sends a seen object as
 * its key alone, and read returns the instance already rebuilt under that key. The list wrapper
 * calls these static methods with its own IdentityCollection, so errors shared inside one list
 * parcel stay shared after reading.
 */
package by.st.bmobile.beans.documents.action;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for one DocumentError: id, code and text, read back in the same order.
 */
public class DocumentActionErrorListBean$DocumentError$$Parcelable implements Parcelable, ParcelWrapper<DocumentActionErrorListBean.DocumentError> {

    private final DocumentActionErrorListBean.DocumentError error;

    public DocumentActionErrorListBean$DocumentError$$Parcelable(DocumentActionErrorListBean.DocumentError error) {
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(error, parcel, flags, new IdentityCollection());
    }

    public static void write(DocumentActionErrorListBean.DocumentError error, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(error);
        // The error was already written in this parcel, so only its key goes out.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(error));
        // The id is a long, so read must use readLong. Reading an int there would shift the code
        // and the text that follow.
        parcel.writeLong(error.getId());
        parcel.writeInt(error.getCode());
        parcel.writeString(error.getText());
    }

    public static DocumentActionErrorListBean.DocumentError read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A reserved identity reached again means an error refers to one still being
                // built, so reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DocumentActionErrorListBean.DocumentError) identityMap.get(identity);
        }
        int reserved = identityMap.reserve();
        DocumentActionErrorListBean.DocumentError error = new DocumentActionErrorListBean.DocumentError();
        // The error fills its reserved slot before its fields are read, because the no-argument
        // constructor needs nothing from the parcel.
        identityMap.put(reserved, error);
        error.setId(parcel.readLong());
        error.setCode(parcel.readInt());
        error.setText(parcel.readString());
        // The error is stored under the identity from the parcel, so a repeated key later in the
        // same parcel returns this object.
        identityMap.put(identity, error);
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DocumentActionErrorListBean.DocumentError getParcel() {
        return error;
    }

    public static final Creator<DocumentActionErrorListBean$DocumentError$$Parcelable> CREATOR = new Creator<DocumentActionErrorListBean$DocumentError$$Parcelable>() {
        @Override
        public DocumentActionErrorListBean$DocumentError$$Parcelable createFromParcel(Parcel parcel) {
            // Reading one error on its own starts a fresh collection. Inside a list, the list's
            // collection is used instead.
            return new DocumentActionErrorListBean$DocumentError$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DocumentActionErrorListBean$DocumentError$$Parcelable[] newArray(int size) {
            return new DocumentActionErrorListBean$DocumentError$$Parcelable[size];
        }
    };
}
