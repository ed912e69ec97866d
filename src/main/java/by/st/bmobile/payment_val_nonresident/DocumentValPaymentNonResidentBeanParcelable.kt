/*
 * Writes a DocumentValPaymentNonResidentBean into an Android Parcel and rebuilds it field by
 * field, following the Parceler library's wrapper contract. writeToParcel and
 * CREATOR.createFromParcel are the entry points. Each of them opens a fresh IdentityCollection and
 * hands it to the static write or read. Those pass the tracker on to the DocumentParam and
 * TableObject readers and writers, so an instance met twice is written once and referred to by key
 * afterwards. read must consume values in exactly the order write emits them, so a field added to
 * one must be added to the other at the same position.
 */
package by.st.bmobile.payment_val_nonresident

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper

import by.st.bmobile.beans.documents.DocumentParam
import by.st.bmobile.beans.documents.`DocumentParam$$Parcelable`
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.beans.payment.table.`TableObject$$Parcelable`
import by.st.bmobile.enumes.documents.DocumentStatusForSort

import org.parceler.ParcelerRuntimeException

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Wraps one bean so it can travel as a Parcelable. createFromParcel returns a wrapper of this same
 * type around the rebuilt bean.
 */
@Suppress("RedundantVisibilityModifier")
public open class `DocumentValPaymentNonResidentBean$$Parcelable`(
    private val bean: DocumentValPaymentNonResidentBean
) : Parcelable, ParcelWrapper<DocumentValPaymentNonResidentBean> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts with a new IdentityCollection, as createFromParcel does for each top-level
        // read.
        write(bean, parcel, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped bean, which the constructor requires to be non-null.
     */
    override fun getParcel(): DocumentValPaymentNonResidentBean? {
        return bean
    }

    /**
     * Zero, because nothing here writes file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<`DocumentValPaymentNonResidentBean$$Parcelable`> =
            object :
                Parcelable.Creator<`DocumentValPaymentNonResidentBean$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `DocumentValPaymentNonResidentBean$$Parcelable` {
                    return `DocumentValPaymentNonResidentBean$$Parcelable`(
                        read(
                            parcel,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`DocumentValPaymentNonResidentBean$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        public fun read(
            parcel: Parcel,
            identityTracker: IdentityCollection,
        ): DocumentValPaymentNonResidentBean {
            // The first int is always an identity key, for a full record and for a back-reference
            // alike, because write emits one in both branches.
            val identity = parcel.readInt()
            // An identity seen before refers to an instance that is already (being) built
            if (identityTracker.containsKey(identity)) {
                // A reserved key with no instance stored yet means the record refers to an object
                // whose construction has not finished.
                if (identityTracker.isReserved(identity)) throw ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                            "  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                )
                return identityTracker.get(identity) as DocumentValPaymentNonResidentBean
            }
            // The new instance is stored under the reserved key before any field is read. A nested
            // DocumentParam or TableObject that points back to this bean then gets the instance
            // rather than the loop error.
            val reservedIdentity = identityTracker.reserve()
            val documentValPaymentNonResidentBean =
                DocumentValPaymentNonResidentBean().apply {
                    identityTracker.put(
                        reservedIdentity,
                        this
                    )
                }
            // Booleans travel as ints: write emits 1 for true and 0 for false, and any value other
            // than 1 reads back as false.
            documentValPaymentNonResidentBean.isVal = parcel.readInt() == 1
            documentValPaymentNonResidentBean.amount = parcel.readDouble()
            documentValPaymentNonResidentBean.currCode = parcel.readInt()
            documentValPaymentNonResidentBean.enabledSignType = parcel.readInt()
            documentValPaymentNonResidentBean.typeName = parcel.readString()
            documentValPaymentNonResidentBean.type = parcel.readInt()
            val paramsSize = parcel.readInt()
            // A negative count marks a null list, and zero gives an empty list. For example, a
            // list of two params is written as 2 followed by two DocumentParam records, and the
            // loop reads them back in two passes.
            val params = if (paramsSize < 0) null else ArrayList<DocumentParam>(paramsSize).apply {
                for (i in 0 until paramsSize)
                    add(`DocumentParam$$Parcelable`.read(parcel, identityTracker))
            }
            documentValPaymentNonResidentBean.params = params
            // Paired with writeSerializable, so a null date reads back as null.
            documentValPaymentNonResidentBean.dateTimeIn = parcel.readSerializable() as Date?
            documentValPaymentNonResidentBean.lastStatusName = parcel.readString()
            documentValPaymentNonResidentBean.answer = parcel.readString()
            documentValPaymentNonResidentBean.currIso = parcel.readString()
            val paramsInMapSize = parcel.readInt()
            // The capacity is sized from the stored entry count so the map does not rehash while
            // it fills. Each entry is a key string followed by a value string.
            val paramsInMap =
                if (paramsInMapSize < 0) null else HashMap<String?, String?>(
                    MapsUtil.initialHashMapCapacity(
                        paramsInMapSize
                    )
                ).apply {
                    for (i in 0 until paramsInMapSize) put(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
            documentValPaymentNonResidentBean.paramsInMap = paramsInMap
            // signType carries a presence flag. Null is written as -1 alone, while a value such as
            // 5 is written as 1 then 5, so the second int is read only when the flag is not
            // negative.
            documentValPaymentNonResidentBean.signType = if (parcel.readInt() < 0) null
            else parcel.readInt()
            documentValPaymentNonResidentBean.id = parcel.readLong()
            // The enum travels as its name. Null stays null, and a name that is not a
            // DocumentStatusForSort constant makes valueOf throw IllegalArgumentException.
            documentValPaymentNonResidentBean.documentStatusForSort =
                parcel.readString()?.let { java.lang.Enum.valueOf(DocumentStatusForSort::class.java, it) }
            val actionsSize = parcel.readInt()
            val actions = if (actionsSize < 0) null else ArrayList<String?>(actionsSize).apply {
                for (i in 0 until actionsSize) add(parcel.readString())
            }
            documentValPaymentNonResidentBean.actions = actions
            documentValPaymentNonResidentBean.lastStatus = parcel.readInt()
            documentValPaymentNonResidentBean.account = parcel.readString()
            documentValPaymentNonResidentBean.signGroupCode = parcel.readInt()
            val tableSize = parcel.readInt()
            val table = if (tableSize < 0) null else ArrayList<TableObject>(tableSize).apply {
                for (i in 0 until tableSize)
                    add(
                        `TableObject$$Parcelable`.read(
                            parcel,
                            identityTracker
                        )
                    )
            }
            documentValPaymentNonResidentBean.table = table
            // The finished bean is also stored under the key read from the parcel, so later
            // records carrying that key resolve to this instance.
            identityTracker.put(
                identity,
                documentValPaymentNonResidentBean
            )
            return documentValPaymentNonResidentBean
        }

        @JvmStatic
        public fun write(
            documentValPaymentNonResidentBean: DocumentValPaymentNonResidentBean,
            parcel: Parcel,
            flags: Int,
            identityTracker: IdentityCollection,
        ) {
            // getKey gives -1 for a bean not yet written in this pass. A bean already written is
            // emitted as its key alone, and read resolves that key to the same instance.
            val identity = identityTracker.getKey(documentValPaymentNonResidentBean)
            if (identity != -1)
                parcel.writeInt(identity)
            else {
                // put registers the bean and returns its new key, which is written ahead of the
                // field values that read consumes.
                parcel.writeInt(identityTracker.put(documentValPaymentNonResidentBean))
                parcel.writeInt(if (documentValPaymentNonResidentBean.isVal) 1 else 0)
                parcel.writeDouble(documentValPaymentNonResidentBean.amount)
                parcel.writeInt(documentValPaymentNonResidentBean.currCode)
                parcel.writeInt(documentValPaymentNonResidentBean.enabledSignType)
                parcel.writeString(documentValPaymentNonResidentBean.typeName)
                parcel.writeInt(documentValPaymentNonResidentBean.type)
                // Each nullable collection is prefixed by -1 for null or by its size, which
                // matches the negative-count test in read.
                if (documentValPaymentNonResidentBean.params == null) parcel.writeInt(-1)
                else {
                    parcel.writeInt(documentValPaymentNonResidentBean.params.size)
                    // flags and the shared identity tracker are passed down, so a param instance
                    // repeated within the graph is written once.
                    for (param in documentValPaymentNonResidentBean.params) `DocumentParam$$Parcelable`.write(
                        param,
                        parcel,
                        flags,
                        identityTracker
                    )
                }
                parcel.writeSerializable(documentValPaymentNonResidentBean.dateTimeIn)
                parcel.writeString(documentValPaymentNonResidentBean.lastStatusName)
                parcel.writeString(documentValPaymentNonResidentBean.answer)
                parcel.writeString(documentValPaymentNonResidentBean.currIso)
                if (documentValPaymentNonResidentBean.paramsInMap == null) parcel.writeInt(-1)
                else {
                    parcel.writeInt(documentValPaymentNonResidentBean.paramsInMap.size)
                    for ((key, value) in documentValPaymentNonResidentBean.paramsInMap) {
                        parcel.writeString(key)
                        parcel.writeString(value)
                    }
                }
                if (documentValPaymentNonResidentBean.signType == null) parcel.writeInt(-1)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(documentValPaymentNonResidentBean.signType)
                }
                parcel.writeLong(documentValPaymentNonResidentBean.id)
                // Writes the enum's name, or a null string when the value is unset.
                parcel.writeString(documentValPaymentNonResidentBean.documentStatusForSort?.name)
                if (documentValPaymentNonResidentBean.actions == null) parcel.writeInt(-1)
                else {
                    parcel.writeInt(documentValPaymentNonResidentBean.actions.size)
                    for (action in documentValPaymentNonResidentBean.actions) {
                        parcel.writeString(action)
                    }
                }
                parcel.writeInt(documentValPaymentNonResidentBean.lastStatus)
                parcel.writeString(documentValPaymentNonResidentBean.account)
                parcel.writeInt(documentValPaymentNonResidentBean.signGroupCode)
                if (documentValPaymentNonResidentBean.table == null) parcel.writeInt(-1)
                else {
                    parcel.writeInt(documentValPaymentNonResidentBean.table.size)
                    for (tableObject in documentValPaymentNonResidentBean.table) {
                        `TableObject$$Parcelable`.write(
                            tableObject,
                            parcel,
                            flags,
                            identityTracker
                        )
                    }
                }
            }
        }
    }
}
