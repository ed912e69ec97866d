/*
 * Lets a DocumentValPaymentBean travel through an Android Parcel by writing and reading its fields
 * in one fixed order. writeToParcel and CREATOR hand off to the companion write and read, and each
 * of those starts a new IdentityCollection. That tracker is passed to the nested DocumentParam and
 * TableObject writers and readers, so an instance that appears twice is written once and comes
 * back as the same object. write and read must match field for field, in the same order and with
 * the same encoding.
 */
package by.st.bmobile.payment_val

import android.os.Parcel
import android.os.Parcelable

import by.st.bmobile.beans.documents.DocumentParam
import by.st.bmobile.beans.documents.`DocumentParam$$Parcelable`
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.beans.payment.table.`TableObject$$Parcelable`
import by.st.bmobile.enumes.documents.DocumentStatusForSort

import org.parceler.IdentityCollection
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper

import java.util.Date

import org.parceler.ParcelerRuntimeException

/**
 * Wraps one bean; getParcel returns that same instance, not a copy.
 */
class `DocumentValPaymentBean$$Parcelable`(private var documentValPaymentBean: DocumentValPaymentBean) :
    Parcelable,
    ParcelWrapper<DocumentValPaymentBean> {
    override fun getParcel(): DocumentValPaymentBean {
            return documentValPaymentBean
        }

    /**
     * A fresh tracker per top-level write means instances are shared only within this bean and the
     * objects nested in it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        `DocumentValPaymentBean$$Parcelable`.write(documentValPaymentBean, out, flags, IdentityCollection())
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`DocumentValPaymentBean$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `DocumentValPaymentBean$$Parcelable` {
                return `DocumentValPaymentBean$$Parcelable`(
                    `DocumentValPaymentBean$$Parcelable`.read(
                        `in`,
                        IdentityCollection()
                    )
                )
            }

            override fun newArray(size: Int): Array<`DocumentValPaymentBean$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun read(`in`: Parcel, tracker: IdentityCollection): DocumentValPaymentBean {
            val item: Int
            item = `in`.readInt()
            if (tracker.containsKey(item)) {
                if (tracker.isReserved(item)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return tracker.get(item) as DocumentValPaymentBean
            }
            // The new bean is stored under a reserved key before any field is read, and under the
            // stream's key only once all fields are read.
            val wrapper = tracker.reserve()
            val retval = DocumentValPaymentBean()
            tracker.put(wrapper, retval)
            // Stored as an int, so any value other than 1 reads as false.
            retval.isVal = `in`.readInt() == 1
            retval.amount = `in`.readDouble()
            retval.currCode = `in`.readInt()
            retval.enabledSignType = `in`.readInt()
            retval.typeName = `in`.readString()
            retval.type = `in`.readInt()
            // A negative size restores null and zero restores an empty list; for example, two
            // params arrive as 2 followed by two DocumentParam records.
            run { val size = `in`.readInt()
                if (size < 0) {
                    retval.params = null
                }
                else {
                    val temp = ArrayList<DocumentParam?>(size)
                    for (i in 0 until size) {
                        temp.add(`DocumentParam$$Parcelable`.read(`in`, tracker))
                    }
                    retval.params = temp
                } }
            // readSerializable can give null, and the nullable cast keeps it.
            retval.dateTimeIn = `in`.readSerializable() as Date?
            retval.lastStatusName = `in`.readString()
            retval.answer = `in`.readString()
            retval.currIso = `in`.readString()
            run { val size = `in`.readInt()
                if (size < 0) {
                    retval.paramsInMap = null
                }
                else {
                    val temp = HashMap<String?, String?>(MapsUtil.initialHashMapCapacity(size))
                    for (i in 0 until size) {
                        // Each entry is a key string followed by a value string; if a key repeats,
                        // the later value wins.
                        run { val key = `in`.readString()
                            val value = `in`.readString()
                            temp[key] = value
                        }
                    }
                    retval.paramsInMap = temp
                } }
            // A flag precedes the nullable Int: a negative flag means null, and any other flag is
            // followed by the value. For example, 5 is written as 1, 5.
            retval.signType = run { val count = `in`.readInt()
                if (count < 0) {
                    null
                }
                else {
                    `in`.readInt()
                } }
            retval.id = `in`.readLong()
            // Stored by constant name; valueOf throws if that name is not a constant of the
            // current enum.
            retval.documentStatusForSort = `in`.readString()
                ?.let {
                    DocumentStatusForSort.valueOf(it)
                }
            run { val size = `in`.readInt()
                if (size < 0) {
                    retval.actions = null
                }
                else {
                    val temp = ArrayList<String?>(size)
                    for (i in 0 until size) {
                        temp.add(`in`.readString())
                    }
                    retval.actions = temp
                } }
            retval.lastStatus = `in`.readInt()
            retval.account = `in`.readString()
            retval.signGroupCode = `in`.readInt()
            run { val size = `in`.readInt()
                if (size < 0) {
                    retval.table = null
                }
                else {
                    val temp = ArrayList<TableObject?>(size)
                    for (i in 0 until size) {
                        temp.add(`TableObject$$Parcelable`.read(`in`, tracker))
                    }
                    retval.table = temp
                } }
            tracker.put(item, retval)
            return retval
        }

        @JvmStatic
        fun write(`object`: DocumentValPaymentBean, dest: Parcel, flags: Int, tracker: IdentityCollection) {
            // getKey gives -1 for an unseen object; a repeat writes only its key.
            val item1 = tracker.getKey(`object`)
            if (item1 != -1) {
                dest.writeInt(item1)
                return
            }
            val item = tracker.put(`object`)
            dest.writeInt(item)
            dest.writeInt(if (`object`.isVal) 1 else 0)
            dest.writeDouble(`object`.amount)
            dest.writeInt(`object`.currCode)
            dest.writeInt(`object`.enabledSignType)
            dest.writeString(`object`.typeName)
            dest.writeInt(`object`.type)
            // The run block returns Unit, which is non-null, so -1 is written only when params
            // itself is null.
            `object`.params?.run {
                dest.writeInt(size)
                forEach { `DocumentParam$$Parcelable`.write(it, dest, flags, tracker) }
            } ?: dest.writeInt(-1)
            // writeSerializable also accepts null, which read restores as null.
            dest.writeSerializable(`object`.dateTimeIn)
            dest.writeString(`object`.lastStatusName)
            dest.writeString(`object`.answer)
            dest.writeString(`object`.currIso)
            `object`.paramsInMap?.run {
                dest.writeInt(size)
                forEach {
                    dest.writeString(it.key)
                    dest.writeString(it.value)
                }
            } ?: dest.writeInt(-1)
            `object`.signType?.run {
                dest.writeInt(1)
                dest.writeInt(this)
            } ?: dest.writeInt(-1)
            dest.writeLong(`object`.id)
            // Written as the constant name, or null when no status is set.
            dest.writeString(`object`.documentStatusForSort?.name)
            `object`.actions?.run {
                dest.writeInt(size)
                forEach { dest.writeString(it) }
            } ?: dest.writeInt(-1)
            dest.writeInt(`object`.lastStatus)
            dest.writeString(`object`.account)
            dest.writeInt(`object`.signGroupCode)
            `object`.table?.run {
                dest.writeInt(size)
                // TableObject records share the tracker, so instances that repeat across params
                // and table are kept as one.
                forEach { `TableObject$$Parcelable`.write(it, dest, flags, tracker) }
            } ?: dest.writeInt(-1)
        }
    }

}
