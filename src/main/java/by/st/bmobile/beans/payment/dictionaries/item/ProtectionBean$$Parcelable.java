/*
 * Turns a ProtectionBean into Parcel data and back. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and pass it to the static write and read. Other wrappers
 * call write and read with their own shared map when a ProtectionBean sits inside a larger object.
 * The map lets a bean that is reached twice be written once and read back as one instance.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for ProtectionBean. Fields go out as code (int), name, and read must take them in that same order and with the same types.
 */
public class ProtectionBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean> {

  private by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean bean;

  public ProtectionBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean bean$$3) {
    bean = bean$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(bean, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean bean$$0, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 when this bean is not yet in the map. Any other key means the bean was
    // already written into the same parcel, so only that key goes out and read returns the
    // instance it already built.
    int identity$$0 = identityMap$$0.getKey(bean$$0);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      int identity$$1 = identityMap$$0.put(bean$$0);
      parcel$$1.writeInt(identity$$1);
      parcel$$1.writeInt(bean$$0.getCode());
      parcel$$1.writeString(bean$$0.getName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean getParcel() {
    return bean;
  }

  public static final android.os.Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean$$Parcelable>() {
    @Override
    public ProtectionBean$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ProtectionBean$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ProtectionBean$$Parcelable[] newArray(int size) {
      return new ProtectionBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$3.readInt();
    // A known identity is either a finished bean, handed back as the same object, or a slot
    // reserved by a read still in progress, which would mean the bean contains itself.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" +
          " likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean) identityMap$$1.get(identity$$2);
      }
    } else {
      // The empty bean is put under a reserved key before its fields are read. It is then stored
      // again under the parcel's identity, so later back-references to that key find it.
      int identity$$3 = identityMap$$1.reserve();
      by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean bean$$2 = new by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean();
      identityMap$$1.put(identity$$3, bean$$2);
      bean$$2.setCode(parcel$$3.readInt());
      bean$$2.setName(parcel$$3.readString());
      identityMap$$1.put(identity$$2, bean$$2);
      return bean$$2;
    }
  }

}
