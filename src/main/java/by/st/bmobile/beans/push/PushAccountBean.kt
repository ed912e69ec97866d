package by.st.bmobile.beans.push

import android.os.Parcel
import android.os.Parcelable

/**
 * Push notification settings of an account.
 *
 * @property acc account
 * @property pnMode push notification mode
 */
data class PushAccountBean(val acc: String? = "", var pnMode: Long? = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acc)
        // A leading flag tells whether the nullable mode follows
        val pnMode = pnMode
        if (pnMode != null) {
            parcel.writeInt(1)
            parcel.writeLong(pnMode)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PushAccountBean> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<PushAccountBean> {

        override fun createFromParcel(source: Parcel): PushAccountBean {
            // Reads fields in the order writeToParcel writes them: account, flag, then the mode
            // only when the flag is non-zero, so a null mode comes back as null, not 0.
            return PushAccountBean(
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<PushAccountBean?> {
            return arrayOfNulls(size)
        }

    }
}
