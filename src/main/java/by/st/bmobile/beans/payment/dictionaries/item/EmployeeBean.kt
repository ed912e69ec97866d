/*
 * Employee entry that implements Parcelable by hand, so writeToParcel and createFromParcel must
 * visit the seven fields in the same order, since the parcel holds only values. amount and checked
 * carry @Expose(serialize = false), which keeps them out of Gson output only when Gson is
 * configured to honour @Expose.
 */
package by.st.bmobile.beans.payment.dictionaries.item

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class EmployeeBean(
    private var title: String?,
    var fio: String?,
    var acc: String?,
    private var id: Long?,
    private var tel: String?,
    @Expose(serialize = false) var amount: Double?,
    @Expose(serialize = false) private var checked: Boolean?
): Parcelable {

    /**
     * The no-arg constructor fills empty strings, zero and false instead of nulls.
     */
    constructor() : this("", "", "", 0L, "", 0.0, false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(fio)
        parcel.writeString(acc)
        // Nullable values are written as a presence flag followed by the value
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            // For example id 5 is written as int 1 then long 5, and a null id is a single int 0.
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(tel)
        val amount = this.amount
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        val checked = this.checked
        if (checked != null) {
            parcel.writeInt(1)
            // checked is stored as int 1 or 0 after its presence flag.
            parcel.writeInt(if (checked) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmployeeBean> {
        override fun createFromParcel(parcel: Parcel): EmployeeBean {
            return EmployeeBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<EmployeeBean?> {
            return arrayOfNulls(size)
        }
    }
}
