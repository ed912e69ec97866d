/*
 * Lets a CertBean travel through an Android Parcel. write() emits an identity key from an
 * IdentityCollection, then the fields in a fixed order, and read() consumes them in the same order
 * through setters. Strings go through writeString and readString as they are. Each nullable Long
 * goes out as an int marker, -1 for null or 1 followed by the long value. A repeated instance
 * within one tracker goes out as its key alone and comes back as the object already built.
 * writeToParcel and CREATOR each use a fresh tracker per call.
 */
package by.st.bmobile.beans.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CertBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.crypto.CertBean>
{

    /**
     * Holds the bean that writeToParcel serialises and getParcel returns.
     */
    public CertBean$$Parcelable(by.st.bmobile.beans.crypto.CertBean certbean)
    {
        bean = certbean;
    }

    public static by.st.bmobile.beans.crypto.CertBean read(Parcel parcel, IdentityCollection identitytracker)
    {
        // The identity key always comes first, before any field.
        int identity = parcel.readInt();
        // A key already seen either points at an object still being built, which is an instance
        // loop and throws, or returns that same instance without reading any fields.
        if (identitytracker.containsKey(identity))
        {
            if (identitytracker.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (by.st.bmobile.beans.crypto.CertBean)identitytracker.get(identity);
        }
        // The new bean is registered under a reserved slot first and bound to its identity only
        // after all fields are read.
        int reservation = identitytracker.reserve();
        by.st.bmobile.beans.crypto.CertBean certbean = new by.st.bmobile.beans.crypto.CertBean();
        identitytracker.put(reservation, certbean);
        certbean.setDateCertExp(parcel.readString());
        // Every Long field here may be null. read() treats any negative marker as null and any
        // other marker as "a long follows".
        Long sdboStatus;
        Long isExternal;
        Long certId;
        Long isActive;
        Long userId;
        // Example: a null sdboStatus was written as -1 alone, so -1 < 0 yields null and no long is
        // read. A value of 5 was written as 1 then 5, so the marker passes and readLong returns 5.
        if (parcel.readInt() < 0)
            sdboStatus = null;
        else
            sdboStatus = Long.valueOf(parcel.readLong());
        certbean.setSdboStatus(sdboStatus);
        if (parcel.readInt() < 0)
            isExternal = null;
        else
            isExternal = Long.valueOf(parcel.readLong());
        certbean.setIsExternal(isExternal);
        certbean.setTextStatus(parcel.readString());
        certbean.setOpenKeyId(parcel.readString());
        if (parcel.readInt() < 0)
            certId = null;
        else
            certId = Long.valueOf(parcel.readLong());
        certbean.setCertId(certId);
        certbean.setDateRequest(parcel.readString());
        certbean.setAbonentId(parcel.readString());
        certbean.setDateCertIssue(parcel.readString());
        if (parcel.readInt() < 0)
            isActive = null;
        else
            isActive = Long.valueOf(parcel.readLong());
        certbean.setIsActive(isActive);
        certbean.setStrStatus(parcel.readString());
        if (parcel.readInt() < 0)
            userId = null;
        else
            userId = Long.valueOf(parcel.readLong());
        certbean.setUserId(userId);
        // Binds the finished bean to its key so later references in the same read resolve to it.
        identitytracker.put(identity, certbean);
        return certbean;
    }

    public static void write(by.st.bmobile.beans.crypto.CertBean certbean, Parcel parcel, int i, IdentityCollection identitytracker)
    {
        // -1 means this tracker has not written the instance yet. Otherwise only its key is
        // written.
        int key = identitytracker.getKey(certbean);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            // put assigns the key, which must precede the fields because read() consumes it first.
            parcel.writeInt(identitytracker.put(certbean));
            parcel.writeString(certbean.getDateCertExp());
            // A null Long writes only the marker -1 and no long, so read() must not call readLong
            // in that case.
            if (certbean.getSdboStatus() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(certbean.getSdboStatus().longValue());
            }
            if (certbean.getIsExternal() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(certbean.getIsExternal().longValue());
            }
            // Strings need no marker because writeString and readString carry null themselves.
            parcel.writeString(certbean.getTextStatus());
            parcel.writeString(certbean.getOpenKeyId());
            if (certbean.getCertId() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(certbean.getCertId().longValue());
            }
            parcel.writeString(certbean.getDateRequest());
            parcel.writeString(certbean.getAbonentId());
            parcel.writeString(certbean.getDateCertIssue());
            if (certbean.getIsActive() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(certbean.getIsActive().longValue());
            }
            parcel.writeString(certbean.getStrStatus());
            // userId is the last field both here and in read(). Adding a field means adding it at
            // the same position in both methods.
            if (certbean.getUserId() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(certbean.getUserId().longValue());
            }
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
    public by.st.bmobile.beans.crypto.CertBean getParcel()
    {
        return bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A new tracker per call limits identity sharing to this single write.
        write(bean, parcel, i, new IdentityCollection());
    }

    /**
     * Android finds this static field to recreate the wrapper, and reading uses a fresh tracker
     * just like writing.
     */
    public static final android.os.Parcelable.Creator<CertBean$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CertBean$$Parcelable>() {

        @Override
        public CertBean$$Parcelable createFromParcel(Parcel parcel)
        {
            return new CertBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CertBean$$Parcelable[] newArray(int i)
        {
            // Returns an array of length i with all elements null.
            return new CertBean$$Parcelable[i];
        }

    }
;
    private by.st.bmobile.beans.crypto.CertBean bean;

}
