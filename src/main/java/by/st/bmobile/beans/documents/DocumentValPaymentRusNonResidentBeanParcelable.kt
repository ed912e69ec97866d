/*
 * Writes a DocumentValPaymentRusNonResidentBean into an Android Parcel and rebuilds it from one,
 * wrapping the bean so it can travel as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * each start a fresh Parceler IdentityCollection and hand off to write and read. Those two must
 * visit the fields in exactly the same order and encoding, because the Parcel stores no field
 * names. The IdentityCollection is also passed to the nested DocumentParam and TableObject writers
 * and readers. It maps objects to integer ids, so an instance met a second time is written only as
 * its id. Lists, maps and nullable values carry a count or flag in front, where -1 means null.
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

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.parceler.ParcelerRuntimeException

/**
 * Holds the bean as given; getParcel returns that same instance, and the bean is only flattened
 * when the framework calls writeToParcel.
 */
class `DocumentValPaymentRusNonResidentBean$$Parcelable`(private val bean: DocumentValPaymentRusNonResidentBean) : Parcelable, ParcelWrapper<DocumentValPaymentRusNonResidentBean> {
    override fun getParcel(): DocumentValPaymentRusNonResidentBean = bean

    override fun describeContents(): Int = 0

    /**
     * A new IdentityCollection for each top-level write means ids are shared only within this bean
     * and its nested params and table rows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = write(bean, dest, flags, IdentityCollection())

    companion object CREATOR : Parcelable.Creator<`DocumentValPaymentRusNonResidentBean$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `DocumentValPaymentRusNonResidentBean$$Parcelable` {
            // Mirrors writeToParcel: it reads with a fresh IdentityCollection and wraps the
            // rebuilt bean.
            return `DocumentValPaymentRusNonResidentBean$$Parcelable`(`DocumentValPaymentRusNonResidentBean$$Parcelable`.read(parcel, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`DocumentValPaymentRusNonResidentBean$$Parcelable`?> {
            // Entries start as null; the framework fills them through createFromParcel.
            return arrayOfNulls(size)
        }

        // Writes an id first, then every field in a fixed order that read depends on. The caller
        // supplies the IdentityCollection so nested writers share it.
        @JvmStatic
        fun write(bean: DocumentValPaymentRusNonResidentBean, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey returns -1 for a bean not yet written. Otherwise only the existing id is
            // written, and read resolves it to the earlier instance, which also keeps cycles from
            // recursing.
            val __original = identityCollection.getKey(bean)
            if (__original != -1) {
                dest.writeInt(__original)
                return
            }
            // The bean is registered before its fields are written, so a nested object that points
            // back to it emits only the id.
            val __id = identityCollection.put(bean)
            dest.writeInt(__id)
            // isVal
            dest.writeInt(if (bean.isVal) 1 else 0)
            // amount
            dest.writeDouble(bean.amount)
            // currCode
            dest.writeInt(bean.currCode)
            // enabledSignType
            dest.writeInt(bean.enabledSignType)
            // typeName
            dest.writeString(bean.typeName)
            // type
            dest.writeInt(bean.type)
            // List<DocumentParam> params
            val __list_params = bean.params
            // A null list is written as -1 and an empty one as 0, so read can tell the two apart.
            // For example, two params write 2, followed by each param's own data.
            if (__list_params == null) {
                dest.writeInt(-1)
            } else {
                val __n_params = __list_params.size
                dest.writeInt(__n_params)
                for (__item_params in __list_params) {
                    // Passes the same identityCollection, so a DocumentParam that appears twice is
                    // written once.
                    `DocumentParam$$Parcelable`.write(__item_params, dest, flags, identityCollection)
                }
            }
            // Date dateTimeIn
            dest.writeSerializable(bean.dateTimeIn)
            // String lastStatusName
            dest.writeString(bean.lastStatusName)
            // String answer
            dest.writeString(bean.answer)
            // String currIso
            dest.writeString(bean.currIso)
            // Map<String, String> paramsInMap
            val __map_paramsInMap = bean.paramsInMap
            // Each entry is written as the key string, then the value string. A one-entry map
            // writes 1, the key, then the value; a null map writes -1.
            if (__map_paramsInMap == null) {
                dest.writeInt(-1)
            } else {
                val __n_paramsInMap = __map_paramsInMap.size
                dest.writeInt(__n_paramsInMap)
                for (__entry_map_paramsInMap in __map_paramsInMap.entries) {
                    dest.writeString(__entry_map_paramsInMap.key)
                    dest.writeString(__entry_map_paramsInMap.value)
                }
            }
            // Nullable int signType
            val __nullable_signType = bean.signType
            // Because signType is nullable, a flag comes first: null writes just -1, while a
            // signType of 3 writes 1 and then 3.
            if (__nullable_signType == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                // int signType
                dest.writeInt(bean.signType ?: -1)
            }
            // long id
            dest.writeLong(bean.id)
            // DocumentStatusForSort documentStatusForSort
            val __flat_documentStatusForSort = bean.documentStatusForSort
            // The enum is stored by its constant name, or as a null string when absent. Renaming a
            // DocumentStatusForSort constant makes read fail on data written under the old name.
            dest.writeString(__flat_documentStatusForSort?.name)
            // List<String> actions
            val __list_actions = bean.actions
            // Uses the same -1/count encoding as params, with each action written as a string.
            if (__list_actions == null) {
                dest.writeInt(-1)
            } else {
                val __n_actions = __list_actions.size
                dest.writeInt(__n_actions)
                for (__item_actions in __list_actions) {
                    dest.writeString(__item_actions)
                }
            }
            // int lastStatus
            dest.writeInt(bean.lastStatus)
            // String account
            dest.writeString(bean.account)
            // int signGroupCode
            dest.writeInt(bean.signGroupCode)
            // List<TableObject> table
            val __list_table = bean.table
            // Table rows go through TableObject$$Parcelable with the shared identityCollection,
            // like params.
            if (__list_table == null) {
                dest.writeInt(-1)
            } else {
                val __n_table = __list_table.size
                dest.writeInt(__n_table)
                for (__item_table in __list_table) {
                    `TableObject$$Parcelable`.write(__item_table, dest, flags, identityCollection)
                }
            }
        }

        // Reads the fields in the order write emitted them. The leading int is either a new id or
        // a reference to an instance already read from this parcel.
        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): DocumentValPaymentRusNonResidentBean {
            val __id = source.readInt()
            // A known id means this bean appeared earlier in the parcel, so the existing instance
            // is returned instead of reading the fields again.
            if (identityCollection.containsKey(__id)) {
                // A reserved id belongs to an object still being built. Reaching it here would
                // hand back an unfinished instance, so reading stops with
                // ParcelerRuntimeException.
                if (identityCollection.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                @Suppress("UNCHECKED_CAST")
                return identityCollection.get(__id) as DocumentValPaymentRusNonResidentBean
            }
            // The new instance is registered under a reserved placeholder key before its fields
            // are read; the real id is stored only at the end.
            val __fakeParent = identityCollection.reserve()
            val __instance = DocumentValPaymentRusNonResidentBean()
            identityCollection.put(__fakeParent, __instance)
            // isVal
            __instance.isVal = source.readInt() == 1
            // amount
            __instance.amount = source.readDouble()
            // currCode
            __instance.currCode = source.readInt()
            // enabledSignType
            __instance.enabledSignType = source.readInt()
            // typeName
            __instance.typeName = source.readString()
            // type
            __instance.type = source.readInt()
            // List<DocumentParam> params
            val __list_params = run {
            // A negative count restores null, zero gives an empty list, and n reads n
            // DocumentParams.
            val __status = source.readInt()
                if (__status < 0) {
                    null
                } else {
                    val __list_params = ArrayList<DocumentParam>(__status)
                    // The range 0..__status - 1 is empty when __status is 0, so an empty list is
                    // restored without any reads.
                    for (__n in 0..__status - 1) {
                        __list_params.add(
                                `DocumentParam$$Parcelable`.read(source, identityCollection))
                    }
                    __list_params
                }
            }
            __instance.params = __list_params
            // Date dateTimeIn
            __instance.dateTimeIn = source.readSerializable() as Date?
            // String lastStatusName
            __instance.lastStatusName = source.readString()
            // String answer
            __instance.answer = source.readString()
            // String currIso
            __instance.currIso = source.readString()
            // Map<String, String> paramsInMap
            val __map_paramsInMap = run {
            val __status = source.readInt()
                if (__status < 0) {
                    null
                } else {
                    // The map is pre-sized from the entry count via MapsUtil. Each pass reads a
                    // key and then a value, matching write.
                    val __map_paramsInMap: MutableMap<String?, String?> = HashMap(
                            MapsUtil.initialHashMapCapacity(__status))
                    for (__n in 0..__status - 1) {
                        // Kotlin evaluates arguments left to right, so the first string read is
                        // the key and the second is the value.
                        __map_paramsInMap.put(source.readString(), source.readString())
                    }
                    __map_paramsInMap
                }
            }
            __instance.paramsInMap = __map_paramsInMap
            // Nullable int signType
            val __nullable_signType = run {
                // A negative flag restores null; otherwise the next int is the signType, so
                // reading 1 then 3 gives 3.
                val __value = source.readInt()
                if (__value < 0) null
                else {
                    val __value = run {
                        // int signType
                        source.readInt()
                    }
                    __value
                }
            }
            __instance.signType = __nullable_signType
            // long id
            __instance.id = source.readLong()
            // DocumentStatusForSort documentStatusForSort
            val __unflat_documentStatusForSort = run {
            val __status = source.readString()
            // A null name gives null; a name missing from DocumentStatusForSort makes valueOf
            // throw IllegalArgumentException.
            __status?.let { java.lang.Enum.valueOf(DocumentStatusForSort::class.java, it) }
            }
            __instance.documentStatusForSort = __unflat_documentStatusForSort
            // List<String> actions
            val __list_actions = run {
            // Decodes the actions with the same count encoding that write used.
            val __status = source.readInt()
                if (__status < 0) {
                    null
                } else {
                    val __list_actions = ArrayList<String?>(__status)
                    for (__n in 0..__status - 1) {
                        __list_actions.add(source.readString())
                    }
                    __list_actions
                }
            }
            __instance.actions = __list_actions
            // int lastStatus
            __instance.lastStatus = source.readInt()
            // String account
            __instance.account = source.readString()
            // int signGroupCode
            __instance.signGroupCode = source.readInt()
            // List<TableObject> table
            val __list_table = run {
            val __status = source.readInt()
                if (__status < 0) {
                    null
                } else {
                    // Table rows are read with the shared identityCollection, so a row referenced
                    // twice comes back as one instance.
                    val __list_table = ArrayList<TableObject>(__status)
                    for (__n in 0..__status - 1) {
                        __list_table.add(
                                `TableObject$$Parcelable`.read(source, identityCollection))
                    }
                    __list_table
                }
            }
            __instance.table = __list_table

            // Stores the instance under the id read at the start, so later references to that id
            // in this parcel resolve to it.
            identityCollection.put(__id, __instance)
            return __instance
        }
    }
}
