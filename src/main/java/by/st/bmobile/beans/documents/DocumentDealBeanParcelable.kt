/*
 * Moves a DocumentDealBean across Android Parcels by writing and reading its fields in one fixed
 * sequence. Nested DocumentParam and TableObject entries are handed to their own Parceler
 * wrappers. writeToParcel uses write and CREATOR uses read. An IdentityCollection shared across
 * one pass lets an object already written be sent as just its identity number, so repeated
 * references come back as one instance. Any change to field order, types or null markers in write
 * must be mirrored in read, or every later field is read from the wrong position.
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
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class `DocumentDealBean$$Parcelable`(private val documentDealBean: DocumentDealBean) : Parcelable, ParcelWrapper<DocumentDealBean> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts with a new IdentityCollection and passes it on to the nested DocumentParam
        // and TableObject writes.
        `DocumentDealBean$$Parcelable`.write(documentDealBean, dest, flags, IdentityCollection())
    }

    override fun getParcel(): DocumentDealBean {
        return documentDealBean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`DocumentDealBean$$Parcelable`>
                = object : Parcelable.Creator<`DocumentDealBean$$Parcelable`> {
            override fun newArray(size: Int): Array<`DocumentDealBean$$Parcelable`?> {
                return kotlin.arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `DocumentDealBean$$Parcelable` {
                // Each top-level read likewise starts with a new IdentityCollection, shared with the nested
                // DocumentParam and TableObject reads.
                return `DocumentDealBean$$Parcelable`(`DocumentDealBean$$Parcelable`.read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): DocumentDealBean {
            val identity: Int = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // An identity that is reserved but not yet filled cannot be handed out, so
                // deserialization stops with an exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and" + " deseralization cannot continue.  This error is most likely due to using" + " @ParcelConstructor or @ParcelFactory.")
                } else return identityMap.get(identity) as DocumentDealBean
            } else {
                val reservedIdentity: Int = identityMap.reserve()
                val bean = DocumentDealBean()
                identityMap.put(reservedIdentity, bean)
                // Each collection is prefixed by its size. Write sends -1 for null, so a negative
                // size restores null and 0 restores an empty map.
                val temporaryParamsSize: Int = parcel.readInt()
                var temporaryParams: HashMap<String, String>?
                if (temporaryParamsSize < 0) {
                    temporaryParams = null
                } else {
                    temporaryParams = HashMap(MapsUtil.initialHashMapCapacity(temporaryParamsSize))

                    for (index in 0..temporaryParamsSize - 1) {
                        // Keys and values are asserted non-null, so a null string at this point
                        // throws NullPointerException.
                        temporaryParams.put(parcel.readString()!!, parcel.readString()!!)
                    }
                }

                bean.paramsInMapTemporary = temporaryParams
                // Booleans travel as ints. 1 reads as true and any other value as false.
                bean.isVal = parcel.readInt() == 1
                bean.amount = parcel.readDouble()
                bean.currCode = parcel.readInt()
                bean.enabledSignType = parcel.readInt()
                bean.typeName = parcel.readString()
                bean.type = parcel.readInt()
                val paramsSize = parcel.readInt()
                var params: ArrayList<DocumentParam>?
                if (paramsSize < 0) {
                    params = null
                } else {
                    params = ArrayList<DocumentParam>(paramsSize)
                    for (index in 0..paramsSize - 1) {
                        // Each param is read with the same identityMap, so a param already seen in
                        // this pass returns the shared instance.
                        params.add(`DocumentParam$$Parcelable`.read(parcel, identityMap))
                    }
                }

                bean.params = params
                // dateTimeIn goes through Java serialization. A null written by writeSerializable
                // reads back as null.
                bean.dateTimeIn = parcel.readSerializable() as Date?
                bean.lastStatusName = parcel.readString()
                bean.answer = parcel.readString()
                bean.currIso = parcel.readString()
                val paramsInMapSize = parcel.readInt()
                var paramsInMap: HashMap<String?, String?>?
                if (paramsInMapSize < 0) {
                    paramsInMap = null
                } else {
                    paramsInMap = HashMap(MapsUtil.initialHashMapCapacity(paramsInMapSize))

                    for (index in 0..paramsInMapSize - 1) {
                        paramsInMap.put(parcel.readString(), parcel.readString())
                    }
                }

                bean.paramsInMap = paramsInMap
                // signType is a presence flag followed by the value. -1 alone means null, and 1
                // then 7 reads back 7. The flag is consumed by the condition, and the value only
                // in the else branch.
                bean.signType = if(parcel.readInt() < 0) null else parcel.readInt()
                bean.id = parcel.readLong()
                val statusName = parcel.readString()
                // The enum travels by name. valueOf throws IllegalArgumentException if the name
                // matches no DocumentStatusForSort constant.
                bean.documentStatusForSort = if(statusName == null) null else DocumentStatusForSort.valueOf(statusName)
                val actionsSize = parcel.readInt()
                var actions: ArrayList<String?>?
                if (actionsSize < 0) {
                    actions = null
                } else {
                    actions = ArrayList<String?>(actionsSize)

                    for (index in 0..actionsSize - 1) {
                        actions.add(parcel.readString())
                    }
                }

                bean.actions = actions
                bean.lastStatus = parcel.readInt()
                bean.account = parcel.readString()
                bean.signGroupCode = parcel.readInt()
                val tableSize = parcel.readInt()
                var table: ArrayList<TableObject>?
                if (tableSize < 0) {
                    table = null
                } else {
                    table = ArrayList<TableObject>(tableSize)

                    for (index in 0..tableSize - 1) {
                        table.add(`TableObject$$Parcelable`.read(parcel, identityMap))
                    }
                }

                bean.table = table
                // The bean is also stored under the identity read from the parcel, so later
                // references to that identity in this pass resolve to it.
                identityMap.put(identity, bean)
                return bean
            }
        }

        @JvmStatic
        fun write(bean: DocumentDealBean, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity: Int = identityMap.getKey(bean)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(bean))
                if (bean.paramsInMapTemporary == null) {
                    // -1 is the null marker that read turns back into null, and distinguishes null
                    // from an empty map, which writes 0.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(bean.paramsInMapTemporary!!.size)

                    val temporaryParams = bean.paramsInMapTemporary
                    for (entry in temporaryParams!!.entries) {
                        parcel.writeString(entry.key)
                        parcel.writeString(entry.value)
                    }

                }

                parcel.writeInt((if (bean.isVal) 1 else 0).toInt())
                // amount, currCode, enabledSignType, type, lastStatus and signGroupCode are
                // asserted non-null. A bean missing any of them throws NullPointerException and
                // leaves the parcel partly written.
                parcel.writeDouble(bean.amount!!)
                parcel.writeInt(bean.currCode!!)
                parcel.writeInt(bean.enabledSignType!!)
                parcel.writeString(bean.typeName)
                parcel.writeInt(bean.type!!)
                if (bean.params == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(bean.params!!.size)

                    val params = bean.params!!
                    for (param in params) {
                        // Params share this pass's identityMap and flags, so a param object
                        // repeated in the list is written in full once and as an identity after
                        // that.
                        `DocumentParam$$Parcelable`.write(param, parcel, flags, identityMap)
                    }

                }

                parcel.writeSerializable(bean.dateTimeIn)
                parcel.writeString(bean.lastStatusName)
                parcel.writeString(bean.answer)
                parcel.writeString(bean.currIso)
                if (bean.paramsInMap == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(bean.paramsInMap!!.size)

                    val paramsInMap = bean.paramsInMap
                    for (entry in paramsInMap!!.entries) {
                        parcel.writeString(entry.key)
                        parcel.writeString(entry.value)
                    }

                }

                // signType gets its own presence flag before the value, so any int, including
                // negatives, survives the round trip.
                if (bean.signType == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(bean.signType!!)
                }

                parcel.writeLong(bean.id)
                // Only the constant name is written, and a null status becomes a null string that
                // read maps back to null.
                parcel.writeString(if(bean.documentStatusForSort == null) null else bean.documentStatusForSort!!.name)
                if (bean.actions == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(bean.actions!!.size)
                    val actions = bean.actions!!
                    for (action in actions) {
                        parcel.writeString(action)
                    }
                }
                parcel.writeInt(bean.lastStatus!!)
                parcel.writeString(bean.account)
                parcel.writeInt(bean.signGroupCode!!)
                if (bean.table == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(bean.table!!.size)
                    val table = bean.table!!
                    for (tableObject in table) {
                        // Table rows go through TableObject's wrapper with the shared identityMap,
                        // so rows repeated here are deduplicated as well.
                        `TableObject$$Parcelable`.write(tableObject, parcel, flags, identityMap)
                    }
                }
            }
        }
    }
}
