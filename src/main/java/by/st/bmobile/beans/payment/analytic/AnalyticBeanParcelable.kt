/*
 * Carries an AnalyticBean across a Parcel through Parceler's wrapper contract. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, while the static read and write take a caller's
 * tracker so an enclosing structure can share it. Each record begins with an int id, and the
 * fields follow only the first time an instance is seen, in the order write emits them.
 */
package by.st.bmobile.beans.payment.analytic

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AnalyticBean$$Parcelable`(private val analyticBean: AnalyticBean) : Parcelable, ParcelWrapper<AnalyticBean> {

    override fun writeToParcel (dest: Parcel, flags: Int) {
        write(this.analyticBean, dest, flags, IdentityCollection())
    }

    override fun getParcel() : AnalyticBean {
        return analyticBean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`AnalyticBean$$Parcelable`> = object : Parcelable.Creator<`AnalyticBean$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `AnalyticBean$$Parcelable`
            {
                return `AnalyticBean$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`AnalyticBean$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read (parcel: Parcel, identityTracker: IdentityCollection): AnalyticBean {
            val analyticBean: AnalyticBean
            // The leading id decides whether fields follow or the bean was already decoded earlier
            // in this parcel.
            val __id = parcel.readInt()
            if (identityTracker.containsKey(__id)) {
                // A reserved id means that object is still being built, so returning it would hand
                // out an incomplete instance.
                if (identityTracker.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTracker.get(__id) as AnalyticBean
                }
            } else {
                val __reservedId = identityTracker.reserve() //reserve an ID for the Parcelable we are about to deseralize.
                val code: Int = parcel.readInt()
                val contents: String = parcel.readString()!!
                val measure: String = parcel.readString()!!
                val name: String = parcel.readString()!!
                val quantity: Int = parcel.readInt()
                // codeName is read as-is, so a null written here stays null instead of taking the
                // constructor's default.
                val codeName: String? = parcel.readString()
                analyticBean = AnalyticBean(code, contents, measure, name, quantity, codeName)
                identityTracker.put(__reservedId, analyticBean)
                // Storing under the written id lets later references to the same id resolve to
                // this instance.
                identityTracker.put(__id, analyticBean)


            }
            return analyticBean
        }

        @JvmStatic
        fun write (analyticBean: AnalyticBean, parcel: Parcel, flags: Int, identityTracker: IdentityCollection) {
            // -1 means this instance has not yet been written with this tracker.
            val id = identityTracker.getKey(analyticBean)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityTracker.put(analyticBean))

                // Field order must stay identical to read, since the parcel carries no names.
                parcel.writeInt(analyticBean.code)
                parcel.writeString(analyticBean.contents)
                parcel.writeString(analyticBean.measure)
                parcel.writeString(analyticBean.name)
                parcel.writeInt(analyticBean.quantity)
                parcel.writeString(analyticBean.codeName)

            }
        }


    }
}
