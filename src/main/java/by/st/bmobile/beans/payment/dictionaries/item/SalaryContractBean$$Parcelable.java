/*
 * Moves a SalaryContractBean in and out of an Android Parcel, using the Parceler
 * IdentityCollection to track instances. writeToParcel and CREATOR each start a fresh identity map
 * and hand off to the static write and read. Other wrappers can call write and read with a map
 * they share. Both methods handle the same six fields in one fixed order.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class SalaryContractBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean>
{

  private by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean bean;

  public SalaryContractBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean bean) {
    this.bean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for a bean not yet in this map. Any other value means the bean was written
    // earlier, so only that number is written.
    int identity = identityMap.getKey(bean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bean));
      // The order must match read: date, currency number, mnemo, tariff plan, transit account,
      // currency. A null date or null strings are written as null and read back as null.
      parcel.writeSerializable(bean.getContractDate());
      parcel.writeInt(bean.getCurrencyNumber());
      parcel.writeString(bean.getMnemo());
      parcel.writeString(bean.getTariffPlan());
      parcel.writeString(bean.getTransitAccount());
      parcel.writeString(bean.getCurrency());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean getParcel() {
    return bean;
  }

  public static final Parcelable.Creator<SalaryContractBean$$Parcelable> CREATOR = new Parcelable.Creator<SalaryContractBean$$Parcelable>() {
    @Override
    public SalaryContractBean$$Parcelable createFromParcel(Parcel parcel) {
      return new SalaryContractBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SalaryContractBean$$Parcelable[] newArray(int size) {
      return new SalaryContractBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity is a back-reference and returns the same instance. If its key is still
    // reserved, that bean is still being built higher up the stack, and the code rejects this as a
    // loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean bean = new by.st.bmobile.beans.payment.dictionaries.item.SalaryContractBean();
      // The empty bean is stored under the reserved key before any field is read. Once filled, it
      // is stored again under the identity read from the parcel.
      identityMap.put(reservedId, bean);
      bean.setContractDate((Date) parcel.readSerializable());
      bean.setCurrencyNumber(parcel.readInt());
      bean.setMnemo(parcel.readString());
      bean.setTariffPlan(parcel.readString());
      bean.setTransitAccount(parcel.readString());
      bean.setCurrency(parcel.readString());
      identityMap.put(identity, bean);
      return bean;
    }
  }
}
