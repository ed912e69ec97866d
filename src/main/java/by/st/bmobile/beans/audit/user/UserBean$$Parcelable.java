/*
 * Lets a UserBean travel through an Android Parcel by writing and reading its fields in one fixed
 * order. write() first emits an identity key taken from an IdentityCollection, then every field.
 * read() takes that key first and then rebuilds the bean through its setters. If the same instance
 * appears again within one tracker, only its key is written, and read() returns the object it
 * already built. writeToParcel and CREATOR each start a fresh tracker, so this sharing only works
 * within a single top-level write or read.
 */
package by.st.bmobile.beans.audit.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class UserBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.audit.user.UserBean>
{

    /**
     * Wraps an existing bean; writeToParcel serialises it and getParcel hands it back.
     */
    public UserBean$$Parcelable(by.st.bmobile.beans.audit.user.UserBean userbean)
    {
        bean = userbean;
    }

    public static by.st.bmobile.beans.audit.user.UserBean read(Parcel parcel, IdentityCollection identitytracker)
    {
        // The first int is always the identity key that write() emitted before any field.
        int identity = parcel.readInt();
        // A known key means this object was already read. If its slot is still only reserved, the
        // object is half built, which would be a loop, so reading stops. Otherwise the same
        // instance is returned and no field is consumed.
        if (identitytracker.containsKey(identity))
        {
            if (identitytracker.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (by.st.bmobile.beans.audit.user.UserBean)identitytracker.get(identity);
        }
        // The instance is registered under a reserved slot before its fields are read. It is
        // mapped to its real identity only at the end.
        int reservation = identitytracker.reserve();
        by.st.bmobile.beans.audit.user.UserBean userbean = new by.st.bmobile.beans.audit.user.UserBean();
        identitytracker.put(reservation, userbean);
        userbean.setDateReg((Date)parcel.readSerializable());
        userbean.setSurname(parcel.readString());
        userbean.setStatusName(parcel.readString());
        userbean.setSignType(parcel.readInt());
        userbean.setPosition(parcel.readString());
        userbean.setUserName(parcel.readString());
        userbean.setUserId(parcel.readLong());
        // The boolean travels as an int: 1 gives true, and any other value, 0 included, gives
        // false.
        boolean pwdTemporary;
        if (parcel.readInt() == 1)
            pwdTemporary = true;
        else
            pwdTemporary = false;
        userbean.setPwdTemporary(pwdTemporary);
        userbean.setStatus(parcel.readInt());
        userbean.setSecondName(parcel.readString());
        userbean.setRegName(parcel.readString());
        identitytracker.put(identity, userbean);
        return userbean;
    }

    public static void write(by.st.bmobile.beans.audit.user.UserBean userbean, Parcel parcel, int i, IdentityCollection identitytracker)
    {
        // getKey gives -1 for an instance this tracker has not seen yet. For a repeat, only the
        // key goes out, and read() resolves it at the containsKey check.
        int key = identitytracker.getKey(userbean);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            // put assigns the new key, and that key is written first so read() can consume it
            // before the fields.
            parcel.writeInt(identitytracker.put(userbean));
            // The field order here must match read() exactly. Swapping two writes would shift
            // every later value into the wrong setter.
            parcel.writeSerializable(userbean.getDateReg());
            parcel.writeString(userbean.getSurname());
            parcel.writeString(userbean.getStatusName());
            parcel.writeInt(userbean.getSignType());
            parcel.writeString(userbean.getPosition());
            parcel.writeString(userbean.getUserName());
            parcel.writeLong(userbean.getUserId());
            int pwdTemporaryFlag;
            if (userbean.isPwdTemporary())
                pwdTemporaryFlag = 1;
            else
                pwdTemporaryFlag = 0;
            parcel.writeInt(pwdTemporaryFlag);
            parcel.writeInt(userbean.getStatus());
            parcel.writeString(userbean.getSecondName());
            parcel.writeString(userbean.getRegName());
            return;
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public by.st.bmobile.beans.audit.user.UserBean getParcel()
    {
        return bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh tracker per call means identity sharing covers only this one write.
        write(bean, parcel, i, new IdentityCollection());
    }

    /**
     * Android looks up this static field to rebuild the wrapper. createFromParcel mirrors
     * writeToParcel by reading with a new tracker.
     */
    public static final android.os.Parcelable.Creator<UserBean$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserBean$$Parcelable>() {

        @Override
        public UserBean$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserBean$$Parcelable[] newArray(int i)
        {
            // Returns an array of length i with every slot null.
            return new UserBean$$Parcelable[i];
        }

    }
;
    private by.st.bmobile.beans.audit.user.UserBean bean;

}
