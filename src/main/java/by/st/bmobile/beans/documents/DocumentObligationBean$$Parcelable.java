/*
 * Flattens a DocumentObligationBean into an Android Parcel and restores it through the
 * org.parceler wrapper contract. writeToParcel and the CREATOR delegate to the static write and
 * read methods under a new IdentityCollection. write puts out an identity int, the document
 * number, then the shared document fields and nested DocumentParam and TableObject records. read
 * takes them back in exactly the same sequence, so any field change has to be mirrored in both
 * methods. An object seen twice in one pass is written once and restored as a single instance.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import java.util.Map;

public class DocumentObligationBean$$Parcelable implements Parcelable, ParcelWrapper<DocumentObligationBean> {

    private DocumentObligationBean documentObligationBean;

    public DocumentObligationBean$$Parcelable(DocumentObligationBean documentObligationBean) {
        this.documentObligationBean = documentObligationBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(documentObligationBean, parcel, i, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static void write(by.st.bmobile.beans.documents.DocumentObligationBean object, Parcel parcel, int i, IdentityCollection identityTracker) {
        // A -1 from getKey means this object has not been written in the current pass; otherwise
        // only its key is written, as a back-reference.
        int identity = identityTracker.getKey(object);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int identity$0 = identityTracker.put(object);
            parcel.writeInt(identity$0);
            // getDocNum reads the Num key of getParamsInMap(), so the map must be non-null here;
            // the same entry is written again as part of the map below.
            parcel.writeString(object.getDocNum());
            // Booleans are encoded as 1 or 0, and only 1 reads back as true.
            parcel.writeInt(object.isVal() ? 1 : 0);
            parcel.writeDouble(object.getAmount());
            parcel.writeInt(object.getCurrCode());
            parcel.writeInt(object.getEnabledSignType());
            parcel.writeString(object.getTypeName());
            parcel.writeInt(object.getType());
            // A -1 size stands for a null list; a non-null list writes its size, for example 2,
            // followed by that many nested records, each of which may itself be a back-reference.
            if (object.getParams() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getParams().size());
                for (by.st.bmobile.beans.documents.DocumentParam _param : object.getParams()) {
                    by.st.bmobile.beans.documents.DocumentParam$$Parcelable.write(_param, parcel, i, identityTracker);
                }
            }
            parcel.writeSerializable(object.getDateTimeIn());
            parcel.writeString(object.getLastStatusName());
            parcel.writeString(object.getAnswer());
            parcel.writeString(object.getCurrIso());
            if (object.getParamsInMap() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getParamsInMap().size());
                for (Map.Entry<String, String> entry : object.getParamsInMap().entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            // A null signType writes only -1; a set value writes the marker 1 and then the value,
            // two ints in total.
            if (object.getSignType() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.getSignType());
            }
            parcel.writeLong(object.getId());
            by.st.bmobile.enumes.documents.DocumentStatusForSort _enumDocumentStatusForSort = object.getDocumentStatusForSort();
            // The status is stored as the constant's name, or null when there is no status.
            parcel.writeString(_enumDocumentStatusForSort == null ? null : _enumDocumentStatusForSort.name());
            if (object.getActions() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getActions().size());
                for (java.lang.String _item : object.getActions()) {
                    parcel.writeString(_item);
                }
            }
            parcel.writeInt(object.getLastStatus());
            parcel.writeString(object.getAccount());
            parcel.writeInt(object.getSignGroupCode());
            if (object.getTable() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getTable().size());
                for (by.st.bmobile.beans.payment.table.TableObject _tableObject : object.getTable()) {
                    by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(_tableObject, parcel, i, identityTracker);
                }
            }
        }
    }

    @Override
    public DocumentObligationBean getParcel() {
        return documentObligationBean;
    }

    public static final Parcelable.Creator<DocumentObligationBean$$Parcelable> CREATOR = new Parcelable.Creator<DocumentObligationBean$$Parcelable>() {
        @Override
        public DocumentObligationBean$$Parcelable createFromParcel(Parcel parcel) {
            return new DocumentObligationBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DocumentObligationBean$$Parcelable[] newArray(int size) {
            return new DocumentObligationBean$$Parcelable[size];
        }
    };

    public static by.st.bmobile.beans.documents.DocumentObligationBean read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        // A seen key is a back-reference; a key that is reserved but not yet filled means a cycle
        // through a constructor-built object, which cannot be resolved and raises
        // ParcelerRuntimeException.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.bmobile.beans.documents.DocumentObligationBean) identityTracker.get(identity);
        }
        // Reserving and filling the key before nested params and table rows are read lets any of
        // them point back at this bean.
        int key = identityTracker.reserve();
        by.st.bmobile.beans.documents.DocumentObligationBean documentObligationBean = new by.st.bmobile.beans.documents.DocumentObligationBean();
        identityTracker.put(key, documentObligationBean);
        // setDocNum writes into the new bean's current map; setParamsInMap further down swaps in
        // the map from the parcel, which carries the same Num entry if it was present at write
        // time.
        documentObligationBean.setDocNum(parcel.readString());
        documentObligationBean.setVal(parcel.readInt() == 1);
        documentObligationBean.setAmount(parcel.readDouble());
        documentObligationBean.setCurrCode(parcel.readInt());
        documentObligationBean.setEnabledSignType(parcel.readInt());
        documentObligationBean.setTypeName(parcel.readString());
        documentObligationBean.setType(parcel.readInt());
        int _size;
        _size = parcel.readInt();
        // A size below zero gives null, and 0 gives an empty list.
        java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam> _params = _size < 0 ? null : new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam>(_size);
        if (_params != null) {
            for (int _i = 0; _i < _size; _i++) {
                _params.add(by.st.bmobile.beans.documents.DocumentParam$$Parcelable.read(parcel, identityTracker));
            }
        }
        documentObligationBean.setParams(_params);
        // The serialized object is cast back to Date, matching what getDateTimeIn wrote.
        documentObligationBean.setDateTimeIn((java.util.Date) parcel.readSerializable());
        documentObligationBean.setLastStatusName(parcel.readString());
        documentObligationBean.setAnswer(parcel.readString());
        documentObligationBean.setCurrIso(parcel.readString());
        int _size$0;
        _size$0 = parcel.readInt();
        // Entries are read as key then value, since Java evaluates put's arguments left to right.
        java.util.HashMap<java.lang.String, java.lang.String> _paramsInMap = _size$0 < 0 ? null : new java.util.HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(_size$0));
        if (_paramsInMap != null) {
            for (int _i$0 = 0; _i$0 < _size$0; _i$0++) {
                _paramsInMap.put(parcel.readString(), parcel.readString());
            }
        }
        documentObligationBean.setParamsInMap(_paramsInMap);
        int _int = parcel.readInt();
        // A negative marker restores null without reading a value; otherwise the following int is
        // the sign type.
        java.lang.Integer _signType = _int < 0 ? null : parcel.readInt();
        documentObligationBean.setSignType(_signType);
        documentObligationBean.setId(parcel.readLong());
        java.lang.String _enumTmpDocumentStatusForSort = parcel.readString();
        by.st.bmobile.enumes.documents.DocumentStatusForSort _enumDocumentStatusForSort = _enumTmpDocumentStatusForSort == null ? null : Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class, _enumTmpDocumentStatusForSort);
        documentObligationBean.setDocumentStatusForSort(_enumDocumentStatusForSort);
        int _size$1;
        _size$1 = parcel.readInt();
        java.util.ArrayList<java.lang.String> _actions = _size$1 < 0 ? null : new java.util.ArrayList<java.lang.String>(_size$1);
        if (_actions != null) {
            for (int _i$1 = 0; _i$1 < _size$1; _i$1++) {
                _actions.add(parcel.readString());
            }
        }
        documentObligationBean.setActions(_actions);
        documentObligationBean.setLastStatus(parcel.readInt());
        documentObligationBean.setAccount(parcel.readString());
        documentObligationBean.setSignGroupCode(parcel.readInt());
        int _size$2;
        _size$2 = parcel.readInt();
        java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> _table = _size$2 < 0 ? null : new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(_size$2);
        if (_table != null) {
            for (int _i$2 = 0; _i$2 < _size$2; _i$2++) {
                _table.add(by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel, identityTracker));
            }
        }
        documentObligationBean.setTable(_table);
        // Registers the bean under the identity read from the stream so that later references in
        // this parcel resolve to it.
        identityTracker.put(identity, documentObligationBean);
        return documentObligationBean;
    }

}
