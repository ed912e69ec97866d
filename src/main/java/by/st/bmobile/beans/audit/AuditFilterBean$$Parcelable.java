/*
 * Flattens an AuditFilterBean into an Android Parcel and rebuilds it. The static write and read
 * are shared by writeToParcel and CREATOR, each of which starts a new IdentityCollection, so
 * repeated references to one bean in a pass are written as a key only. This bean is rebuilt by
 * reading every field first and then calling the seven-argument constructor, rather than by
 * filling an empty instance.
 */
package by.st.bmobile.beans.audit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class AuditFilterBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.audit.AuditFilterBean>
{

  private by.st.bmobile.beans.audit.AuditFilterBean auditFilterBean;

  public AuditFilterBean$$Parcelable(by.st.bmobile.beans.audit.AuditFilterBean bean) {
    auditFilterBean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(auditFilterBean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.audit.AuditFilterBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(bean);
    if (identity != (-1)) {
    parcel .writeInt((identity));
    } else {
    // A new bean gets a fresh key in the map before its fields follow, in the order read expects:
    // period type, start, end, user id, user name, category type, category name.
    parcel .writeInt((identityMap .put(bean)));
    parcel .writeInt((bean .getPeriodType()));
    // Dates go through writeSerializable, which also carries null. Primitive fields are written
    // directly with no null flag.
    parcel .writeSerializable((bean .getStartDate()));
    parcel .writeSerializable((bean .getEndDate()));
    parcel .writeLong((bean .getUserId()));
    parcel .writeString((bean .getUserName()));
    parcel .writeInt((bean .getCategoryType()));
    parcel .writeString((bean .getCategoryName()));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.audit.AuditFilterBean getParcel() {
    return auditFilterBean;
  }

  public static final Parcelable.Creator<AuditFilterBean$$Parcelable> CREATOR = new Parcelable.Creator<AuditFilterBean$$Parcelable>() {


    @Override
    public AuditFilterBean$$Parcelable createFromParcel(Parcel parcel) {
      return new AuditFilterBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public AuditFilterBean$$Parcelable[] newArray(int size) {
      return new AuditFilterBean$$Parcelable[size];
    }

  };

  public static by.st.bmobile.beans.audit.AuditFilterBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.audit.AuditFilterBean) identityMap .get(identity));
    } else {
      // The key stays reserved while the fields are read, so a reference back to this key during
      // that time would hit the loop check above.
      int reservedIdentity = identityMap .reserve();
      int periodType = parcel .readInt();
      java.util.Date startDate = ((java.util.Date)parcel .readSerializable());
      java.util.Date endDate = ((java.util.Date)parcel .readSerializable());
      long userId = parcel .readLong();
      String userName = parcel .readString();
      int categoryType = parcel .readInt();
      String categoryName = parcel .readString();
      by.st.bmobile.beans.audit.AuditFilterBean bean = new by.st.bmobile.beans.audit.AuditFilterBean(periodType, startDate, endDate, userId, userName, categoryType, categoryName);
      identityMap .put(reservedIdentity, (bean));
      by.st.bmobile.beans.audit.AuditFilterBean result = bean;
      identityMap .put(identity, (result));
      return bean;
    }
  }

}
