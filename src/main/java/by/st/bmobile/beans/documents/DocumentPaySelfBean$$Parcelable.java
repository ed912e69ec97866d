/*
 * Lets a DocumentPaySelfBean cross an Android Parcel through the Parceler runtime. writeToParcel
 * and CREATOR each start a fresh IdentityCollection and hand off to the static write and read.
 * Those two methods must visit the same fields in exactly the same order, because the parcel holds
 * only raw values and no field names. Each bean is prefixed by an int identity. A bean already
 * written in the same pass is sent as that id alone, and read hands back the instance it already
 * built. Nested DocumentParam and TableObject lists go through their own wrappers with the same
 * identity map, so shared objects are tracked across the whole graph.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Holds a single bean reference; getParcel returns the exact object given to the constructor, or
 * the one rebuilt by CREATOR.
 */
public class DocumentPaySelfBean$$Parcelable
        implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentPaySelfBean> {

    /**
     * Each top-level unparcel starts with an empty IdentityCollection, so ids are resolved only
     * within one parcel.
     */
    public static final Parcelable.Creator<by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable>() {
        @Override
        public by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable createFromParcel(
                Parcel parcel) {
            // The whole bean graph is read before the wrapper is created, so a malformed parcel
            // fails here, not later in getParcel.
            return new by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable(
                    by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable[] newArray(int size) {
            // Standard Parcelable contract: the array slots start as null and are filled by the
            // framework.
            return new by.st.bmobile.beans.documents.DocumentPaySelfBean$$Parcelable[size];
        }
    };

    private by.st.bmobile.beans.documents.DocumentPaySelfBean documentPaySelfBean$$0;

    public DocumentPaySelfBean$$Parcelable(by.st.bmobile.beans.documents.DocumentPaySelfBean documentPaySelfBean$$2) {
        documentPaySelfBean$$0 = documentPaySelfBean$$2;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no special objects, such as file descriptors, are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means ids restart for every parcel written, matching
        // the fresh map CREATOR uses when reading.
        write(documentPaySelfBean$$0, parcel, flags,
                new IdentityCollection());
    }

    /**
     * Writes the identity int first, then the fields in this order: val, amount, currCode,
     * enabledSignType, typeName, type, params, dateTimeIn, lastStatusName, answer, currIso,
     * paramsInMap, signType, id, documentStatusForSort, actions, lastStatus, account,
     * signGroupCode, table. Adding, removing or reordering any write here needs the same change in
     * read.
     */
    public static void write(by.st.bmobile.beans.documents.DocumentPaySelfBean documentPaySelfBean$$1,
                             Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an object not yet recorded in this pass.
        int identity$$0 = identityMap$$0.getKey(documentPaySelfBean$$1);
        if (identity$$0 != -1) {
            // Back-reference: only the id is written and the fields are skipped, so read must
            // already hold an instance under that id.
            parcel$$0.writeInt(identity$$0);
        } else {
            // The bean is recorded before its fields are written, so a nested object that points
            // back to it is written as a back-reference instead of recursing.
            parcel$$0.writeInt(identityMap$$0.put(documentPaySelfBean$$1));
            // The boolean travels as an int; read treats only 1 as true.
            parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .isVal() ? 1 : 0);
            parcel$$0.writeDouble(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getAmount());
            parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getCurrCode());
            parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getEnabledSignType());
            parcel$$0.writeString(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getTypeName());
            parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getType());
            // Every nullable collection is encoded as a count, with -1 meaning null. An empty list
            // writes 0, so null and empty stay distinct after a round trip.
            if (((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getParams()
                    == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getParams()
                        .size());
                // Each parameter is written by its own wrapper with the shared identity map, so a
                // parameter that appears twice is written in full only once.
                for (by.st.bmobile.beans.documents.DocumentParam documentParam$$1 : ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getParams()) {
                    by.st.bmobile.beans.documents.DocumentParam$$Parcelable.write(documentParam$$1, parcel$$0,
                            flags$$0, identityMap$$0);
                }
            }
            // The date goes through Java serialization; read casts the result back to
            // java.util.Date.
            parcel$$0
                    .writeSerializable(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                            .getDateTimeIn());
            parcel$$0.writeString(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getLastStatusName());
            parcel$$0.writeString(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getAnswer());
            parcel$$0.writeString(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getCurrIso());
            // Entries are written as key then value, in the map's iteration order; a null map
            // writes -1.
            if (((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getParamsInMap()
                    == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getParamsInMap()
                        .size());
                for (java.util.Map.Entry<java.lang.String, java.lang.String> stringStringEntry$$1 : ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getParamsInMap()
                        .entrySet()) {
                    parcel$$0.writeString(stringStringEntry$$1.getKey());
                    parcel$$0.writeString(stringStringEntry$$1.getValue());
                }
            }
            // A nullable Integer is written as a flag followed by the value. For example, signType
            // 3 writes ints 1 and 3, and null writes only -1.
            if (((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getSignType()
                    == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0
                        .writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                                .getSignType()
                                .intValue());
            }
            // The id is written as a long and read back with readLong; mixing the widths would
            // shift every later field.
            parcel$$0
                    .writeLong(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                            .getId());
            // The enum is stored by its constant name, or as null when unset; read rebuilds it
            // with Enum.valueOf.
            parcel$$0
                    .writeString(
                            ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                                    .getDocumentStatusForSort() == null ? null
                                    : ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                                            .getDocumentStatusForSort()
                                            .name());
            // Actions use the same count-then-items layout, with each string written in list
            // order.
            if (((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getActions()
                    == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getActions()
                        .size());
                for (java.lang.String string$$1 : ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getActions()) {
                    parcel$$0.writeString(string$$1);
                }
            }
            parcel$$0
                    .writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                            .getLastStatus());
            parcel$$0
                    .writeString(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                            .getAccount());
            parcel$$0
                    .writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                            .getSignGroupCode());
            // Table rows are written by the TableObject wrapper, using the same identity map as
            // the rest of the graph.
            if (((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                    .getTable()
                    == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getTable()
                        .size());
                for (by.st.bmobile.beans.payment.table.TableObject TableObject$$1 : ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$1)
                        .getTable()) {
                    by.st.bmobile.beans.payment.table.TableObject$$Parcelable
                            .write(TableObject$$1, parcel$$0, flags$$0, identityMap$$0);
                }
            }
        }
    }

    @Override
    public by.st.bmobile.beans.documents.DocumentPaySelfBean getParcel() {
        return documentPaySelfBean$$0;
    }

    /**
     * Mirrors write step for step and consumes exactly the values it produced.
     */
    public static by.st.bmobile.beans.documents.DocumentPaySelfBean read(Parcel parcel$$1,
                                                                         IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$1.readInt();
        // A known id is either a finished object, which is returned as is, or a slot reserved but
        // not yet filled.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                // Reached when the id points to a slot that is still only reserved; the message
                // text is matched by nothing in this code.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (by.st.bmobile.beans.documents.DocumentPaySelfBean) identityMap$$1.get(identity$$1);
        }
        // reserve takes the next slot in the map for this bean before any of its fields are read.
        int localId = identityMap$$1.reserve();
        by.st.bmobile.beans.documents.DocumentPaySelfBean
                documentPaySelfBean$$4 =
                new by.st.bmobile.beans.documents.DocumentPaySelfBean();
        // Registering the empty bean before reading its fields lets any nested read that refers
        // back to it get this same instance.
        identityMap$$1.put(localId, documentPaySelfBean$$4);
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setVal(parcel$$1.readInt() == 1);
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setAmount(parcel$$1.readDouble());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setCurrCode(parcel$$1.readInt());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setEnabledSignType(parcel$$1.readInt());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setTypeName(parcel$$1.readString());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setType(parcel$$1.readInt());
        int count$$3 = parcel$$1.readInt();
        java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam> list$$0;
        // A negative count restores null. A count of 0 gives an empty list, and 2 reads two
        // DocumentParam records in turn.
        if (count$$3 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam>(count$$3);
            for (int i$$3 = 0; i$$3 < count$$3; i$$3++) {
                list$$0.add(by.st.bmobile.beans.documents.DocumentParam$$Parcelable
                        .read(parcel$$1, identityMap$$1));
            }
        }
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setParams(list$$0);
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setDateTimeIn((java.util.Date) parcel$$1.readSerializable());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setLastStatusName(parcel$$1.readString());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setAnswer(parcel$$1.readString());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setCurrIso(parcel$$1.readString());
        int count$$5 = parcel$$1.readInt();
        java.util.HashMap<java.lang.String, java.lang.String> map$$0;
        if (count$$5 < 0) {
            map$$0 = null;
        } else {
            // The HashMap is presized from the entry count, and pairs are read back key first,
            // then value, as write laid them out.
            map$$0 = new java.util.HashMap<java.lang.String, java.lang.String>(MapsUtil
                    .initialHashMapCapacity(count$$5));
            for (int i$$5 = 0; i$$5 < count$$5; i$$5++) {
                java.lang.String key$$0 = parcel$$1.readString();
                java.lang.String value$$0 = parcel$$1.readString();
                map$$0.put(key$$0, value$$0);
            }
        }
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setParamsInMap(map$$0);
        java.lang.Integer signType$$0;
        // This flag int decides null. Any negative value means null; otherwise the next int is the
        // sign type, so the stream 1, 3 yields Integer 3.
        if (parcel$$1.readInt() < 0) {
            signType$$0 = null;
        } else {
            signType$$0 = Integer.valueOf(parcel$$1.readInt());
        }
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setSignType(signType$$0);
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setId(parcel$$1.readLong());
        java.lang.String documentStatusForSort$$0;
        // A null string gives a null enum. A name with no matching constant makes Enum.valueOf
        // throw IllegalArgumentException.
        documentStatusForSort$$0 = parcel$$1.readString();
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setDocumentStatusForSort(
                        documentStatusForSort$$0 == null ? null
                                : (by.st.bmobile.enumes.documents.DocumentStatusForSort)
                                        Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class,
                                                documentStatusForSort$$0));
        // The actions list is rebuilt from its count in the same way as the parameter list.
        int count$$6 = parcel$$1.readInt();
        java.util.ArrayList<java.lang.String> list$$1;
        if (count$$6 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<java.lang.String>(count$$6);
            for (int i$$6 = 0; i$$6 < count$$6; i$$6++) {
                list$$1.add(parcel$$1.readString());
            }
        }
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setActions(list$$1);
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setLastStatus(parcel$$1.readInt());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setAccount(parcel$$1.readString());
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setSignGroupCode(parcel$$1.readInt());
        // The table rows are read back through the TableObject wrapper, sharing this identity map.
        int count$$7 = parcel$$1.readInt();
        java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> list$$2;
        if (count$$7 < 0) {
            list$$2 = null;
        } else {
            list$$2 =
                    new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(count$$7);
            for (int i$$7 = 0; i$$7 < count$$7; i$$7++) {
                list$$2.add(by.st.bmobile.beans.payment.table.TableObject$$Parcelable
                        .read(parcel$$1, identityMap$$1));
            }
        }
        ((by.st.bmobile.beans.documents.DocumentBean) documentPaySelfBean$$4)
                .setTable(list$$2);
        // The finished bean is also stored under the id taken from the parcel, so later
        // back-references in the stream resolve to it.
        identityMap$$1.put(identity$$1,
                (by.st.bmobile.beans.documents.DocumentPaySelfBean) documentPaySelfBean$$4);
        return documentPaySelfBean$$4;
    }
}
