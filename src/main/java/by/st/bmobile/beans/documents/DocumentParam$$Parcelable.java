/*
 * Flattens a DocumentParam, with its name, type, value and list of RowTableParam rows, into an
 * Android Parcel and rebuilds it through the org.parceler wrapper contract. write emits an
 * identity int and then the fields, passing each row to RowTableParam's writer with the same
 * tracker, and read consumes them in the same order. Unlike the setter-filled document beans, the
 * object is built through its four-argument constructor, so it exists only after every row has
 * been read.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DocumentParam$$Parcelable implements Parcelable, ParcelWrapper<DocumentParam> {

    private DocumentParam documentParam;

    public DocumentParam$$Parcelable(DocumentParam documentParam) {
        this.documentParam = documentParam;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(documentParam, parcel, i, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static void write(by.st.bmobile.beans.documents.DocumentParam object, Parcel parcel, int i, IdentityCollection identityTracker) {
        // Any key other than -1 means this param was already written in this pass, so only the key
        // goes out; the document bean writers call this with their own shared tracker.
        int identity = identityTracker.getKey(object);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int identity$0 = identityTracker.put(object);
            parcel.writeInt(identity$0);
            parcel.writeString(object.getName());
            by.st.bmobile.enumes.documents.DocumentParamType _enumDocumentParamType = object.getType();
            // The type is stored by constant name, or as null; read maps a null string back to a
            // null type.
            parcel.writeString(_enumDocumentParamType == null ? null : _enumDocumentParamType.name());
            parcel.writeString(object.getValue());
            // Rows use -1 for a null list, otherwise the count followed by each row.
            if (object.getRows() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getRows().size());
                for (by.st.bmobile.beans.documents.RowTableParam _rowTableParam : object.getRows()) {
                    by.st.bmobile.beans.documents.RowTableParam$$Parcelable.write(_rowTableParam, parcel, i, identityTracker);
                }
            }
        }
    }

    @Override
    public DocumentParam getParcel() {
        return documentParam;
    }

    public static final Parcelable.Creator<DocumentParam$$Parcelable> CREATOR = new Parcelable.Creator<DocumentParam$$Parcelable>() {
        @Override
        public DocumentParam$$Parcelable createFromParcel(Parcel parcel) {
            return new DocumentParam$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DocumentParam$$Parcelable[] newArray(int size) {
            return new DocumentParam$$Parcelable[size];
        }
    };

    public static by.st.bmobile.beans.documents.DocumentParam read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.bmobile.beans.documents.DocumentParam) identityTracker.get(identity);
        }
        // The key is reserved before nested rows are read so that their keys follow it
        int key = identityTracker.reserve();
        String _name = parcel.readString();
        java.lang.String _enumTmpDocumentParamType = parcel.readString();
        by.st.bmobile.enumes.documents.DocumentParamType _type = _enumTmpDocumentParamType == null ? null : Enum.valueOf(by.st.bmobile.enumes.documents.DocumentParamType.class, _enumTmpDocumentParamType);
        java.lang.String _value = parcel.readString();
        int _size;
        _size = parcel.readInt();
        // A negative count restores null rows, and zero gives an empty list.
        java.util.ArrayList<by.st.bmobile.beans.documents.RowTableParam> _rows = _size < 0 ? null : new java.util.ArrayList<by.st.bmobile.beans.documents.RowTableParam>(_size);
        if (_rows != null) {
            for (int _i = 0; _i < _size; _i++) {
                _rows.add(by.st.bmobile.beans.documents.RowTableParam$$Parcelable.read(parcel, identityTracker));
            }
        }
        by.st.bmobile.beans.documents.DocumentParam documentParam = new by.st.bmobile.beans.documents.DocumentParam(_name, _type, _value, _rows);
        // Until this put, the key stays reserved, so a row that refers back to this same param
        // hits the reserved check at the top and throws ParcelerRuntimeException.
        identityTracker.put(key, documentParam);
        // The stream identity is also mapped, so later back-references in the same parcel get this
        // instance.
        identityTracker.put(identity, documentParam);
        return documentParam;
    }

}
