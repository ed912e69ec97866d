/*
 * Carries an AnalyticListBean across a Parcel, writing a count followed by each entry through the
 * AnalyticBean wrapper with the same IdentityCollection. Sharing the tracker means an entry
 * instance that occurs twice is written in full once and afterwards only as its id, and is read
 * back as the same object. A count of -1 encodes a null list.
 */
package by.st.bmobile.beans.payment.analytic

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AnalyticListBean$$Parcelable`(private val analyticListBean: AnalyticListBean) : Parcelable, ParcelWrapper<AnalyticListBean> {

    override fun writeToParcel (dest: Parcel, flags: Int) {
        write(this.analyticListBean, dest, flags, IdentityCollection())
    }

    override fun getParcel() : AnalyticListBean {
        return analyticListBean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`AnalyticListBean$$Parcelable`> = object : Parcelable.Creator<`AnalyticListBean$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `AnalyticListBean$$Parcelable`
            {
                return `AnalyticListBean$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`AnalyticListBean$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read (parcel: Parcel, identityTracker: IdentityCollection): AnalyticListBean {
            val analyticListBean: AnalyticListBean
            val __id = parcel.readInt()
            // An id already in the tracker yields the earlier list, or fails if that list is still
            // under construction.
            if (identityTracker.containsKey(__id)) {
                if (identityTracker.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityTracker.get(__id) as AnalyticListBean
                }
            } else {
                val __reservedId = identityTracker.reserve() //reserve an ID for the Parcelable we are about to deseralize.
                val items: ArrayList<AnalyticBean>?
                var itemCount: Int = parcel.readInt()
                // A negative count is the marker write emits for a null list.
                if (itemCount < 0) {
                    items = null
                } else {
                    items = ArrayList(itemCount)
                    // Post-decrement runs the loop exactly itemCount times: a count of 3 reads
                    // three entries, and 0 yields an empty list.
                    while (itemCount-- > 0) {
                        // Passing the same tracker lets an entry that was written only as an id
                        // resolve to the instance decoded earlier.
                        items.add(`AnalyticBean$$Parcelable`.read(parcel, identityTracker))
                    }
                }
                analyticListBean = AnalyticListBean(items!!)
                identityTracker.put(__reservedId, analyticListBean)
                // Registered under the written id so later references to it resolve to this list.
                identityTracker.put(__id, analyticListBean)


            }
            return analyticListBean
        }

        @JvmStatic
        fun write (analyticListBean: AnalyticListBean, parcel: Parcel, flags: Int, identityTracker: IdentityCollection) {
            val id = identityTracker.getKey(analyticListBean)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identityTracker.put(analyticListBean))

                if (analyticListBean.items == null) {
                    parcel.writeInt(-1)
                } else {
                    // The size prefix tells read how many entry records follow.
                    parcel.writeInt(analyticListBean.items.size)
                    for (items in analyticListBean.items) {
                        `AnalyticBean$$Parcelable`.write(items, parcel, flags, identityTracker)
                    }
                }

            }
        }


    }
}
