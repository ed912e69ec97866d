/*
 * Flattens a DocumentNatBean into an Android Parcel and rebuilds it through the org.parceler
 * wrapper contract. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read methods. write emits an identity
 * int and then every field in a fixed order, passing nested DocumentParam and TableObject entries
 * to their own writers with the same tracker. read consumes the stream in exactly that order, so
 * any added, removed or reordered field must change identically in both. The tracker writes an
 * instance that appears twice only once and restores it as one shared object.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import java.util.Map;

public class DocumentNatBean$$Parcelable implements Parcelable, ParcelWrapper<DocumentNatBean> {

    private DocumentNatBean documentNatBean;

    public DocumentNatBean$$Parcelable(DocumentNatBean documentNatBean) {
        this.documentNatBean = documentNatBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new tracker per call means back-references are resolved only within this one write;
        // the flags value i is passed down unchanged to nested writers.
        write(documentNatBean, parcel, i, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static void write(by.st.bmobile.beans.documents.DocumentNatBean object, Parcel parcel, int i, IdentityCollection identityTracker) {
        // getKey returns -1 for an object not yet written in this pass; any other value means it
        // was already flattened, so only that key is emitted and read hands back the earlier
        // instance.
        int identity = identityTracker.getKey(object);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int identity$0 = identityTracker.put(object);
            parcel.writeInt(identity$0);
            // These seven getters read from getParamsInMap(), so the map must be non-null before
            // writing; their values are also written again inside the map further down.
            parcel.writeString(object.getReceiverBankCode());
            parcel.writeString(object.getBankReceiverName());
            parcel.writeString(object.getReceiverName());
            parcel.writeString(object.getYnpThird());
            parcel.writeString(object.getReceiverUNN());
            parcel.writeString(object.getPayCode());
            parcel.writeString(object.getReceiverAccount());
            // The boolean is stored as an int, 1 for true and 0 for false; read turns only 1 back
            // into true.
            parcel.writeInt(object.isVal() ? 1 : 0);
            parcel.writeDouble(object.getAmount());
            parcel.writeInt(object.getCurrCode());
            parcel.writeInt(object.getEnabledSignType());
            parcel.writeString(object.getTypeName());
            parcel.writeInt(object.getType());
            // Collections use a size prefix where -1 marks null, so null and empty stay distinct:
            // a null list writes -1, while an empty list writes 0 and no elements.
            if (object.getParams() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.getParams().size());
                for (by.st.bmobile.beans.documents.DocumentParam _param : object.getParams()) {
                    by.st.bmobile.beans.documents.DocumentParam$$Parcelable.write(_param, parcel, i, identityTracker);
                }
            }
            // The Date is written with Java serialization and is cast back to Date on read.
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
            // signType is a nullable Integer: null writes a single -1, otherwise a 1 marker is
            // followed by the value, so 5 becomes the pair 1, 5.
            if (object.getSignType() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.getSignType());
            }
            parcel.writeLong(object.getId());
            by.st.bmobile.enumes.documents.DocumentStatusForSort _enumDocumentStatusForSort = object.getDocumentStatusForSort();
            // The enum is stored by constant name rather than ordinal, or as a null string when
            // unset.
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
    public DocumentNatBean getParcel() {
        return documentNatBean;
    }

    public static final Parcelable.Creator<DocumentNatBean$$Parcelable> CREATOR = new Parcelable.Creator<DocumentNatBean$$Parcelable>() {
        @Override
        public DocumentNatBean$$Parcelable createFromParcel(Parcel parcel) {
            return new DocumentNatBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DocumentNatBean$$Parcelable[] newArray(int size) {
            return new DocumentNatBean$$Parcelable[size];
        }
    };

    public static by.st.bmobile.beans.documents.DocumentNatBean read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        // A known key means this bean was already restored earlier in the stream; if that key is
        // still only reserved, the object is mid-construction and cannot be returned, so a loop
        // exception is thrown.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.bmobile.beans.documents.DocumentNatBean) identityTracker.get(identity);
        }
        // The bean is registered under a reserved key before any nested param or table row is
        // read, so a nested back-reference to it resolves to this same partly filled instance.
        int key = identityTracker.reserve();
        by.st.bmobile.beans.documents.DocumentNatBean documentNatBean = new by.st.bmobile.beans.documents.DocumentNatBean();
        identityTracker.put(key, documentNatBean);
        // These setters put into the bean's current parameter map, so they rely on a freshly
        // constructed bean having a non-null map; setParamsInMap below then replaces that map with
        // the one read from the parcel.
        documentNatBean.setReceiverBankCode(parcel.readString());
        documentNatBean.setBankReceiverName(parcel.readString());
        documentNatBean.setReceiverName(parcel.readString());
        documentNatBean.setYnpThird(parcel.readString());
        documentNatBean.setReceiverUNN(parcel.readString());
        documentNatBean.setPayCode(parcel.readString());
        documentNatBean.setReceiverAccount(parcel.readString());
        documentNatBean.setVal(parcel.readInt() == 1);
        documentNatBean.setAmount(parcel.readDouble());
        documentNatBean.setCurrCode(parcel.readInt());
        documentNatBean.setEnabledSignType(parcel.readInt());
        documentNatBean.setTypeName(parcel.readString());
        documentNatBean.setType(parcel.readInt());
        int _size;
        _size = parcel.readInt();
        // Any negative size restores null; 0 yields an empty list, and 3 reads three nested
        // DocumentParam records in order.
        java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam> _params = _size < 0 ? null : new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam>(_size);
        if (_params != null) {
            for (int _i = 0; _i < _size; _i++) {
                _params.add(by.st.bmobile.beans.documents.DocumentParam$$Parcelable.read(parcel, identityTracker));
            }
        }
        documentNatBean.setParams(_params);
        documentNatBean.setDateTimeIn((java.util.Date) parcel.readSerializable());
        documentNatBean.setLastStatusName(parcel.readString());
        documentNatBean.setAnswer(parcel.readString());
        documentNatBean.setCurrIso(parcel.readString());
        int _size$0;
        _size$0 = parcel.readInt();
        // The map is pre-sized through MapsUtil for the entry count; each entry is a key string
        // followed by its value string, and put receives them in that order because Java evaluates
        // arguments left to right.
        java.util.HashMap<java.lang.String, java.lang.String> _paramsInMap = _size$0 < 0 ? null : new java.util.HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(_size$0));
        if (_paramsInMap != null) {
            for (int _i$0 = 0; _i$0 < _size$0; _i$0++) {
                _paramsInMap.put(parcel.readString(), parcel.readString());
            }
        }
        documentNatBean.setParamsInMap(_paramsInMap);
        int _int = parcel.readInt();
        // Mirrors the write marker: a negative int means null and no value follows, otherwise the
        // next int is the sign type.
        java.lang.Integer _signType = _int < 0 ? null : parcel.readInt();
        documentNatBean.setSignType(_signType);
        documentNatBean.setId(parcel.readLong());
        java.lang.String _enumTmpDocumentStatusForSort = parcel.readString();
        by.st.bmobile.enumes.documents.DocumentStatusForSort _enumDocumentStatusForSort = _enumTmpDocumentStatusForSort == null ? null : Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class, _enumTmpDocumentStatusForSort);
        documentNatBean.setDocumentStatusForSort(_enumDocumentStatusForSort);
        int _size$1;
        _size$1 = parcel.readInt();
        java.util.ArrayList<java.lang.String> _actions = _size$1 < 0 ? null : new java.util.ArrayList<java.lang.String>(_size$1);
        if (_actions != null) {
            for (int _i$1 = 0; _i$1 < _size$1; _i$1++) {
                _actions.add(parcel.readString());
            }
        }
        documentNatBean.setActions(_actions);
        documentNatBean.setLastStatus(parcel.readInt());
        documentNatBean.setAccount(parcel.readString());
        documentNatBean.setSignGroupCode(parcel.readInt());
        int _size$2;
        _size$2 = parcel.readInt();
        java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> _table = _size$2 < 0 ? null : new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(_size$2);
        if (_table != null) {
            for (int _i$2 = 0; _i$2 < _size$2; _i$2++) {
                _table.add(by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel, identityTracker));
            }
        }
        documentNatBean.setTable(_table);
        // The finished bean is also recorded under the identity read from the stream, which later
        // back-references in this parcel look up.
        identityTracker.put(identity, documentNatBean);
        return documentNatBean;
    }

}
