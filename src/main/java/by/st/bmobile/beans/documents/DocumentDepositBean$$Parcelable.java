/*
 * Carries a DocumentDepositBean across an Android Parcel. write emits an identity number and, on
 * the bean's first appearance, every field in a fixed order; read consumes them in exactly that
 * order. The same IdentityCollection is passed down to the nested DocumentParam and TableObject
 * readers and writers, so a repeated reference becomes a bare identity number and reads back as
 * the same instance. Any field added to one method must be added at the same position in the
 * other.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class DocumentDepositBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentDepositBean> {

    private by.st.bmobile.beans.documents.DocumentDepositBean documentDepositBean;

    /**
     * Wraps an existing bean for parcelling; getParcel hands the same reference back.
     */
    public DocumentDepositBean$$Parcelable(by.st.bmobile.beans.documents.DocumentDepositBean documentDepositBean) {
        this.documentDepositBean = documentDepositBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh tracker is used for each top-level write, so identity numbers only have meaning
        // within this one parcel.
        write(documentDepositBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.documents.DocumentDepositBean bean, Parcel parcel, int flags, IdentityCollection identityTracker) {
        // getKey gives -1 when this bean has not yet been written with this tracker; otherwise
        // only its number is written and the field data is not repeated.
        int identity = identityTracker.getKey(bean);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The bean is registered before its fields are written, so a nested object that refers
            // back to it writes only this number.
            identity = identityTracker.put(bean);
            parcel.writeInt(identity);
            parcel.writeString(bean.getInPaymentMethodName());
            // The boolean is written as 1 or 0, and read turns it back by testing for 1.
            parcel.writeInt(bean.isVal() ? 1 : 0);
            parcel.writeInt(bean.getCurrCode());
            parcel.writeInt(bean.getEnabledSignType());
            parcel.writeString(bean.getTypeName());
            parcel.writeInt(bean.getType());
            // A null list is written as -1, which keeps it apart from an empty list: null gives
            // -1, and an empty list gives 0 with no items after it.
            if (bean.getParams() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.getParams().size());
                // Each parameter is written with the shared tracker, so parameters that appear
                // more than once are written in full only once.
                for (by.st.bmobile.beans.documents.DocumentParam documentParam : bean.getParams()) {
                    by.st.bmobile.beans.documents.DocumentParam$$Parcelable.write(documentParam, parcel, flags, identityTracker);
                }
            }
            parcel.writeSerializable(bean.getDateTimeIn());
            parcel.writeString(bean.getLastStatusName());
            parcel.writeString(bean.getAnswer());
            // The map follows the same -1 null marker, then its size, then alternating key and
            // value strings.
            if (bean.getParamsInMap() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.getParamsInMap().size());
                for (java.util.Map.Entry<java.lang.String, java.lang.String> entry : bean.getParamsInMap().entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            // The nullable Integer is written as a flag, -1 for null or 1 followed by the value;
            // for example, sign type 5 writes 1 and then 5.
            if (bean.getSignType() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(bean.getSignType());
            }
            parcel.writeLong(bean.getId());
            by.st.bmobile.enumes.documents.DocumentStatusForSort documentStatusForSort = bean.getDocumentStatusForSort();
            // The enum is stored by its constant name, so renaming a constant breaks reading of
            // any parcel that still holds the old name.
            parcel.writeString(documentStatusForSort == null ? null : documentStatusForSort.name());
            if (bean.getActions() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.getActions().size());
                for (java.lang.String action : bean.getActions()) {
                    parcel.writeString(action);
                }
            }
            parcel.writeInt(bean.getLastStatus());
            parcel.writeString(bean.getAccount());
            parcel.writeInt(bean.getSignGroupCode());
            if (bean.getTable() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.getTable().size());
                for (by.st.bmobile.beans.payment.table.TableObject tableObject : bean.getTable()) {
                    by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(tableObject, parcel, flags, identityTracker);
                }
            }
        }
    }

    /**
     * Android uses this creator to rebuild the wrapper on the receiving side.
     */
    public static final Parcelable.Creator<by.st.bmobile.beans.documents.DocumentDepositBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.documents.DocumentDepositBean$$Parcelable>() {

        @Override
        public by.st.bmobile.beans.documents.DocumentDepositBean$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a new tracker to match the new tracker used in
            // writeToParcel.
            return new by.st.bmobile.beans.documents.DocumentDepositBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public by.st.bmobile.beans.documents.DocumentDepositBean$$Parcelable[] newArray(int size) {
            return new by.st.bmobile.beans.documents.DocumentDepositBean$$Parcelable[size];
        }
    };

    /**
     * Reads values in the same order that write emits them; a mismatch shifts every later value.
     */
    public static by.st.bmobile.beans.documents.DocumentDepositBean read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        // A known identity is a back-reference. If that slot is only reserved, the object is still
        // being built, and the read is stopped with an exception instead of returning an
        // incomplete object.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.bmobile.beans.documents.DocumentDepositBean) identityTracker.get(identity);
        }
        // An empty bean is created and registered at the reserved slot before any fields are read,
        // so nested values that point back to it find a real instance.
        int reservedId = identityTracker.reserve();
        by.st.bmobile.beans.documents.DocumentDepositBean bean = new by.st.bmobile.beans.documents.DocumentDepositBean();
        identityTracker.put(reservedId, bean);
        bean.setInPaymentMethodName(parcel.readString());
        bean.setVal(parcel.readInt() == 1);
        bean.setCurrCode(parcel.readInt());
        bean.setEnabledSignType(parcel.readInt());
        bean.setTypeName(parcel.readString());
        bean.setType(parcel.readInt());
        int paramsSize = parcel.readInt();
        java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam> params;
        // Any negative size means the list was null; 0 gives an empty list.
        if (paramsSize < 0) {
            params = null;
        } else {
            params = new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam>(paramsSize);
            for (int i = 0; i < paramsSize; i++) {
                by.st.bmobile.beans.documents.DocumentParam documentParam = by.st.bmobile.beans.documents.DocumentParam$$Parcelable.read(parcel, identityTracker);
                params.add(documentParam);
            }
        }
        bean.setParams(params);
        bean.setDateTimeIn(((java.util.Date)parcel.readSerializable()));
        bean.setLastStatusName(parcel.readString());
        bean.setAnswer(parcel.readString());
        int mapSize = parcel.readInt();
        java.util.HashMap<java.lang.String, java.lang.String> paramsInMap;
        if (mapSize < 0) {
            paramsInMap = null;
        } else {
            // MapsUtil sets the HashMap capacity from the entry count; if a key repeats, the later
            // value replaces the earlier one.
            paramsInMap = new java.util.HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(mapSize));
            for (int i = 0; i < mapSize; i++) {
                java.lang.String key = parcel.readString();
                java.lang.String value = parcel.readString();
                paramsInMap.put(key, value);
            }
        }
        bean.setParamsInMap(paramsInMap);
        int signTypeFlag = parcel.readInt();
        java.lang.Integer signType;
        // A negative flag means the sign type was null; otherwise the value is the next int.
        if (signTypeFlag < 0) {
            signType = null;
        } else {
            signType = parcel.readInt();
        }
        bean.setSignType(signType);
        bean.setId(parcel.readLong());
        java.lang.String statusName = parcel.readString();
        by.st.bmobile.enumes.documents.DocumentStatusForSort documentStatusForSort = statusName == null ? null : (by.st.bmobile.enumes.documents.DocumentStatusForSort) Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class, statusName);
        bean.setDocumentStatusForSort(documentStatusForSort);
        int actionsSize = parcel.readInt();
        java.util.ArrayList<java.lang.String> actions;
        // A negative count restores a null action list, mirroring the -1 written for null.
        if (actionsSize < 0) {
            actions = null;
        } else {
            actions = new java.util.ArrayList<java.lang.String>(actionsSize);
            for (int i = 0; i < actionsSize; i++) {
                java.lang.String action = parcel.readString();
                actions.add(action);
            }
        }
        bean.setActions(actions);
        bean.setLastStatus(parcel.readInt());
        bean.setAccount(parcel.readString());
        bean.setSignGroupCode(parcel.readInt());
        int tableSize = parcel.readInt();
        java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> table;
        // The table rows go through TableObject's reader with the shared tracker, the same way the
        // parameters do.
        if (tableSize < 0) {
            table = null;
        } else {
            table = new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(tableSize);
            for (int i = 0; i < tableSize; i++) {
                by.st.bmobile.beans.payment.table.TableObject tableObject = by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel, identityTracker);
                table.add(tableObject);
            }
        }
        bean.setTable(table);
        // The finished bean is also stored under the identity read from the parcel, so later
        // back-references to that number return it.
        identityTracker.put(identity, bean);
        return bean;
    }

    @Override
    public by.st.bmobile.beans.documents.DocumentDepositBean getParcel() {
        return documentDepositBean;
    }
}
