/*
 * Moves a SalaryTypeBean through an Android Parcel with the Parceler IdentityCollection.
 * writeToParcel and createFromParcel each use a fresh map. The static write and read let nested
 * wrappers share one map, so a bean reached twice is stored once.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class SalaryTypeBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean>
{

  private by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean bean;

  public SalaryTypeBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean bean) {
    this.bean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this bean is new to the map. Otherwise only its earlier number is written, so
    // shared instances come back shared.
    int identity = identityMap.getKey(bean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bean));
      // The order must match read: code, measure, quantity, contents, name. Ints and strings
      // alternate, so reordering one side misaligns every read after it.
      parcel.writeInt(bean.getCode());
      parcel.writeString(bean.getMeasure());
      parcel.writeInt(bean.getQuantity());
      parcel.writeString(bean.getContents());
      parcel.writeString(bean.getName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean getParcel() {
    return bean;
  }

  public static final Parcelable.Creator<SalaryTypeBean$$Parcelable> CREATOR = new Parcelable.Creator<SalaryTypeBean$$Parcelable>() {
    @Override
    public SalaryTypeBean$$Parcelable createFromParcel(Parcel parcel) {
      return new SalaryTypeBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SalaryTypeBean$$Parcelable[] newArray(int size) {
      return new SalaryTypeBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity seen before returns the instance already built. If its key is still reserved,
    // that bean has not finished building, and the code throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean bean = new by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean();
      // The bean is registered under the reserved key before its fields are read, then registered
      // again under the parcel identity once complete.
      identityMap.put(reservedId, bean);
      bean.setCode(parcel.readInt());
      bean.setMeasure(parcel.readString());
      bean.setQuantity(parcel.readInt());
      bean.setContents(parcel.readString());
      bean.setName(parcel.readString());
      identityMap.put(identity, bean);
      return bean;
    }
  }
}
