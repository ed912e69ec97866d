/*
 * Wraps ForeignContractorBean so it can travel through an Android Parcel. write puts an int
 * reference id and then, for an instance not yet recorded, every property in a fixed order. read
 * consumes the same sequence and rebuilds the bean. An IdentityCollection shared across one pass
 * maps ids to instances, so an instance met again is written as its id alone and read back as the
 * same object. The field order in read and write must stay identical, because Parcel values carry
 * no names and one misplaced field shifts every later one.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch.bean_models

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * The bean is kept as given, and getParcel hands back that same instance.
 */
class `ForeignContractorBean$$Parcelable`(private val foreignContractorBean: ForeignContractorBean) : Parcelable, ParcelWrapper<ForeignContractorBean> {

    /**
     * Each top-level write starts a fresh IdentityCollection, so reference ids are numbered per
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = write(foreignContractorBean, parcel, flags, IdentityCollection())

    override fun getParcel(): ForeignContractorBean = foreignContractorBean

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`ForeignContractorBean$$Parcelable`> {
            // Reading also starts a fresh IdentityCollection, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel) = `ForeignContractorBean$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`ForeignContractorBean$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTracker: IdentityCollection): ForeignContractorBean {
            val refId = parcel.readInt()
            when {
                // On first sight of refId, a reserved slot holds the new bean while its fields are
                // read. It is then also stored under refId so later references to that id resolve
                // to it.
                !identityTracker.containsKey(refId) -> {
                    var o: ForeignContractorBean

                    val reservedRefId = identityTracker.reserve()
                    o = ForeignContractorBean()
                    identityTracker.put(reservedRefId, o)
                    o.bankAccount = parcel.readString()
                    o.bankCorr = parcel.readString()
                    o.accountCorr = parcel.readString()
                    o.beneficiarAddress = parcel.readString()
                    o.beneficiarPlace = parcel.readString()
                    o.recipientBankCode = parcel.readString()
                    o.benInn = parcel.readString()
                    o.countryReg = parcel.readString()
                    o.title = parcel.readString()
                    o.bankMfo = parcel.readString()
                    o.bank = parcel.readString()
                    o.unp = parcel.readString()
                    o.bankMfoCorr = parcel.readString()
                    o.swiftCorr = parcel.readString()
                    o.cbu = parcel.readString()
                    o.name = parcel.readString()
                    // id is stored as a flag int followed by a long only when the flag is not
                    // negative. write uses -1 for null and 1 otherwise.
                    o.id = if (parcel.readInt() < 0) null else parcel.readLong()
                    o.benKpp = parcel.readString()
                    o.account = parcel.readString()
                    o.swift = parcel.readString()
                    identityTracker.put(refId, o)
                    return o
                }
                // A refId that is reserved but not yet completed means an instance was reached
                // again while still being built, and reading stops with ParcelerRuntimeException.
                identityTracker.isReserved(refId) -> throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                else -> return identityTracker.get<ForeignContractorBean>(refId)
            }
        }

        @JvmStatic
        fun write(input: ForeignContractorBean, parcel: Parcel, flags: Int, identityTracker: IdentityCollection) {
            val id: Int

            val reserved: Int
            // getKey yields -1 for an instance not yet written. Any other value means only that id
            // goes into the parcel, and read returns the instance already stored under it.
            reserved = identityTracker.getKey(input)
            if (reserved != -1) {
                parcel.writeInt(reserved)
            } else {
                id = identityTracker.put(input)
                parcel.writeInt(id)
                parcel.writeString(input.bankAccount)
                parcel.writeString(input.bankCorr)
                parcel.writeString(input.accountCorr)
                parcel.writeString(input.beneficiarAddress)
                parcel.writeString(input.beneficiarPlace)
                parcel.writeString(input.recipientBankCode)
                parcel.writeString(input.benInn)
                parcel.writeString(input.countryReg)
                parcel.writeString(input.title)
                parcel.writeString(input.bankMfo)
                parcel.writeString(input.bank)
                parcel.writeString(input.unp)
                parcel.writeString(input.bankMfoCorr)
                parcel.writeString(input.swiftCorr)
                parcel.writeString(input.cbu)
                parcel.writeString(input.name)
                if (input.id == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(input.id!!)
                }
                parcel.writeString(input.benKpp)
                parcel.writeString(input.account)
                parcel.writeString(input.swift)
            }
        }
    }

}
