/*
 * Lets ForeignContractorListBean travel in an Android Parcel through Parceler's identity map, so
 * each instance is written once. write puts a key, the list size and then each contractor through
 * the ForeignContractorBean wrapper. An instance already written in the same pass is written as
 * its key alone. read follows that order and returns the cached bean when it meets a key it
 * already knows, so shared references come back as one object.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch.bean_models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ForeignContractorListBean$$Parcelable`(private val foreignContractorListBean: ForeignContractorListBean): ParcelWrapper<ForeignContractorListBean>, Parcelable {

    override fun getParcel() = foreignContractorListBean
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(foreignContractorListBean, parcel, flags, IdentityCollection())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ForeignContractorListBean$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `ForeignContractorListBean$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`ForeignContractorListBean$$Parcelable`?>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ForeignContractorListBean {
            // The first int is the identity key. A key that is already present means this bean was
            // read earlier, so its contents are not in the parcel again.
            val isReference = parcel.readInt()
            if (identityMap.containsKey(isReference)) {
                // A key still held as a reservation means this bean is being asked for while it is
                // itself still being built.
                if (identityMap.isReserved(isReference)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityMap.get(isReference) as ForeignContractorListBean
            }

            val bankListBean = ForeignContractorListBean()
            // Registering the bean before its contractors are read lets nested reads that point
            // back to it resolve to this same instance.
            identityMap.put(identityMap.reserve(), bankListBean)
            val __contractors = parcel.readInt()

            // A negative size marks a list that was written as null
            val __tmpContractors: ArrayList<ForeignContractorBean>?
            if (__contractors < 0) {
                __tmpContractors = null

            } else {
                __tmpContractors = ArrayList(__contractors)
                for (i in 0 until __contractors) {
                    __tmpContractors.add(`ForeignContractorBean$$Parcelable`.read(parcel, identityMap))
                }
            }
            bankListBean.contractors = __tmpContractors!!

            // Storing the finished bean under the key from the parcel lets later entries with that
            // key reuse it.
            identityMap.put(isReference,
                bankListBean
            )
            return bankListBean
        }

        @JvmStatic
        fun write(bankListBean: ForeignContractorListBean, parcel: Parcel , i: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written in this pass. Otherwise only its key
            // is written.
            val isReference = identityMap.getKey(
                bankListBean
            )

            if (isReference != -1) {
                parcel.writeInt(isReference)

            } else {
                // put assigns a fresh key, and writing it first lets read register the bean under
                // that key before its contents.
                parcel.writeInt(identityMap.put(
                    bankListBean
                ))

                if (bankListBean.contractors == null) {
                    parcel.writeInt(-1)

                } else {
                    // The size comes before the elements so read knows how many contractors to
                    // parse.
                    parcel.writeInt(bankListBean.contractors.size)

                    for (contractor in bankListBean.contractors) {
                        `ForeignContractorBean$$Parcelable`.write(contractor, parcel, i, identityMap)
                    }
                }
            }
        }
    }
}
