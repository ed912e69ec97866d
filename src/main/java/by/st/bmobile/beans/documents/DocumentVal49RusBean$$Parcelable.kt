/*
 * Serialises a DocumentVal49RusBean to and from an Android Parcel with the Parceler runtime. The
 * Parcelable entry points, writeToParcel and CREATOR, each open a new IdentityCollection and
 * delegate to the companion write and read. These two methods must visit the bean's fields in
 * exactly the same order, because the parcel holds no field names. The identity map is passed down
 * into DocumentParam and TableObject reads and writes, so a record reached twice is stored once
 * and afterwards referenced only by its key. An int of -1 marks a null list, map or sign type.
 */
package by.st.bmobile.beans.documents

import android.os.Parcel
import android.os.Parcelable
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.beans.payment.table.`TableObject$$Parcelable`
import by.st.bmobile.enumes.documents.DocumentStatusForSort
import org.parceler.IdentityCollection
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.Date

// Parcel wrapper for [DocumentVal49RusBean]; fields are read and written in a fixed order
@Suppress("ReplaceGetOrSet", "RedundantSetter")
open class `DocumentVal49RusBean$$Parcelable`(documentVal49RusBean: DocumentVal49RusBean) : Parcelable, ParcelWrapper<DocumentVal49RusBean> {
    /**
     * The wrapped bean. getParcel exposes this same reference, and writeToParcel serialises it.
     */
    private val documentVal49RusBean: DocumentVal49RusBean

    /**
     * Retrieve the wrapped [DocumentVal49RusBean].
     */
    override fun getParcel(): DocumentVal49RusBean {
        return documentVal49RusBean
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per call keeps identity keys local to this one parcel write.
        write(documentVal49RusBean, dest, flags, IdentityCollection())
    }

    init {
        this.documentVal49RusBean = documentVal49RusBean
    }

    companion object {
        /**
         * Android locates the Creator through this static field, so its JVM field name must stay
         * CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`DocumentVal49RusBean$$Parcelable`> = object : Parcelable.Creator<`DocumentVal49RusBean$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `DocumentVal49RusBean$$Parcelable` {
                // Each unparcel starts from an empty IdentityCollection, mirroring writeToParcel.
                return `DocumentVal49RusBean$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DocumentVal49RusBean$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): DocumentVal49RusBean {
            // The leading int is the identity key that write emitted. When write had seen the
            // instance before, this key is all that was stored.
            val identity: Int = parcel.readInt()
            // The instance was already read earlier in this parcel
            if (identityMap.containsKey(identity)) {
                // The key exists but is only reserved, meaning this bean refers back to itself
                // while still being built. Reading cannot continue, so it throws.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue."
                            + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as DocumentVal49RusBean
            }
            // A slot is reserved and the new instance is stored under it before any nested read. A
            // nested record pointing back at this key then meets the reserved check instead of
            // recursing.
            val reservation: Int = identityMap.reserve()
            val instance = DocumentVal49RusBean()
            identityMap.put(reservation, instance)
            // Stored as 1 or 0. Only 1 turns into true.
            instance.setVal(parcel.readInt() == 1)
            instance.setAmount(parcel.readDouble())
            instance.setCurrCode(parcel.readInt())
            instance.setEnabledSignType(parcel.readInt())
            instance.setTypeName(parcel.readString())
            instance.setType(parcel.readInt())
            // A negative size means the list was null. A size of 0 yields an empty list, and a
            // size of 3 is followed by three DocumentParam records read with the shared identity
            // map.
            val params_Size: Int = parcel.readInt()
            var params_parcelConverted: ArrayList<DocumentParam>?
            if (params_Size < 0) {
                params_parcelConverted = null
            } else {
                params_parcelConverted = ArrayList(params_Size)
                for (params_Index in 0 until params_Size) {
                    params_parcelConverted.add(`DocumentParam$$Parcelable`.read(parcel, identityMap))
                }
            }
            instance.setParams(params_parcelConverted)
            // Read through Java serialization. A null date written by writeSerializable comes back
            // null, which the nullable cast accepts.
            instance.setDateTimeIn(parcel.readSerializable() as Date?)
            instance.setLastStatusName(parcel.readString())
            instance.setAnswer(parcel.readString())
            instance.setCurrIso(parcel.readString())
            val paramsInMap_Size: Int = parcel.readInt()
            var paramsInMap_parcelConverted: HashMap<String?, String?>?
            if (paramsInMap_Size < 0) {
                paramsInMap_parcelConverted = null
            } else {
                // Each entry takes two strings, key first. MapsUtil sizes the HashMap from the
                // entry count.
                paramsInMap_parcelConverted = HashMap(MapsUtil.initialHashMapCapacity(paramsInMap_Size))
                for (paramsInMap_Index in 0 until paramsInMap_Size) {
                    paramsInMap_parcelConverted.put(parcel.readString(), parcel.readString())
                }
            }
            instance.setParamsInMap(paramsInMap_parcelConverted)
            // A negative marker means null and no value follows; otherwise a second int holds the
            // sign type. For example, -1 gives null, and 1 then 7 gives 7.
            instance.setSignType(if (parcel.readInt() < 0) null else parcel.readInt())
            instance.setId(parcel.readLong())
            val documentStatusForSort: String? = parcel.readString()
            // The enum is rebuilt from its name. valueOf throws IllegalArgumentException on a name
            // that DocumentStatusForSort does not define.
            instance.setDocumentStatusForSort(if (documentStatusForSort == null) null else DocumentStatusForSort.valueOf(documentStatusForSort))
            val actions_Size: Int = parcel.readInt()
            var actions_parcelConverted: ArrayList<String?>?
            if (actions_Size < 0) {
                actions_parcelConverted = null
            } else {
                actions_parcelConverted = ArrayList(actions_Size)
                for (actions_Index in 0 until actions_Size) {
                    // Each action is a string of its own and may be null.
                    actions_parcelConverted.add(parcel.readString())
                }
            }
            instance.setActions(actions_parcelConverted)
            instance.setLastStatus(parcel.readInt())
            instance.setAccount(parcel.readString())
            instance.setSignGroupCode(parcel.readInt())
            val table_Size: Int = parcel.readInt()
            var table_parcelConverted: ArrayList<TableObject>?
            if (table_Size < 0) {
                table_parcelConverted = null
            } else {
                table_parcelConverted = ArrayList(table_Size)
                for (table_Index in 0 until table_Size) {
                    table_parcelConverted.add(`TableObject$$Parcelable`.read(parcel, identityMap))
                }
            }
            instance.setTable(table_parcelConverted)
            // The finished bean is stored under the parcel's key, so any later reference to it in
            // this read returns the same object.
            identityMap.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: DocumentVal49RusBean, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 here means this instance has not been written yet with this IdentityCollection.
            val identity: Int = identityMap.getKey(instance)
            // An instance already written is referenced by its identity only
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // The key returned by put is written ahead of the fields, which is where read
                // expects to find it.
                parcel.writeInt(identityMap.put(instance))
                parcel.writeInt(if (instance.isVal()) 1 else 0)
                parcel.writeDouble(instance.getAmount())
                parcel.writeInt(instance.getCurrCode())
                parcel.writeInt(instance.getEnabledSignType())
                parcel.writeString(instance.getTypeName())
                parcel.writeInt(instance.getType())
                // A null list is written as -1 alone. A non-null list is written as its size
                // followed by each element.
                if (instance.getParams() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(instance.getParams().size)
                    for (params_Value: DocumentParam in instance.getParams()) {
                        `DocumentParam$$Parcelable`.write(params_Value, parcel, flags, identityMap)
                    }
                }
                // Handles both a null and a set date.
                parcel.writeSerializable(instance.getDateTimeIn())
                parcel.writeString(instance.getLastStatusName())
                parcel.writeString(instance.getAnswer())
                parcel.writeString(instance.getCurrIso())
                if (instance.getParamsInMap() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(instance.getParamsInMap().size)
                    // Key then value for each entry, the same pairing that read consumes.
                    for (paramsInMap_Entry in instance.getParamsInMap().entries) {
                        parcel.writeString(paramsInMap_Entry.key)
                        parcel.writeString(paramsInMap_Entry.value)
                    }
                }
                // Marker -1 alone for a null sign type, or 1 followed by the value.
                if (instance.getSignType() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(instance.getSignType())
                }
                parcel.writeLong(instance.getId())
                val documentStatusForSort: DocumentStatusForSort? = instance.getDocumentStatusForSort()
                // Only the constant name is written, so renaming a DocumentStatusForSort constant
                // breaks reading parcels written with the old name.
                parcel.writeString(if (documentStatusForSort == null) null else documentStatusForSort.name)
                if (instance.getActions() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(instance.getActions().size)
                    for (actions_Value in instance.getActions()) {
                        parcel.writeString(actions_Value)
                    }
                }
                parcel.writeInt(instance.getLastStatus())
                parcel.writeString(instance.getAccount())
                parcel.writeInt(instance.getSignGroupCode())
                // The table list is the final field. Its rows are delegated to the TableObject
                // wrapper with the shared flags and identity map.
                if (instance.getTable() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(instance.getTable().size)
                    for (table_Value: TableObject in instance.getTable()) {
                        `TableObject$$Parcelable`.write(table_Value, parcel, flags, identityMap)
                    }
                }
            }
        }
    }
}
