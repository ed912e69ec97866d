/*
 * Turns a PaymentContractorBean into an Android Parcel and rebuilds it from one, so the bean can
 * be passed wherever a Parcelable is needed. writeToParcel and CREATOR.createFromParcel each start
 * a new IdentityCollection and hand off to the static write and read. Other wrappers can call
 * write and read with a shared collection, so that a bean met twice in one parcel is written once
 * and read back as one shared instance. read must take values in exactly the order write produces
 * them: an identity key, then eight fields, with the id as a long in sixth place.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class PaymentContractorBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean> {

  private by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean bean;

  public PaymentContractorBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean bean$$3) {
    bean = bean$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(bean, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean bean$$0, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // A key other than -1 means this bean was already written during the current pass. Only that
    // key is written, and the reader resolves it from its own map to the same instance.
    int identity$$0 = identityMap$$0.getKey(bean$$0);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // First visit: register the bean, write its new key, then the fields. This field order is
      // the parcel layout, so any change here must be mirrored step for step in read.
      int identity$$1 = identityMap$$0.put(bean$$0);
      parcel$$1.writeInt(identity$$1);
      parcel$$1.writeString(bean$$0.getBankMfo());
      parcel$$1.writeString(bean$$0.getBank());
      parcel$$1.writeString(bean$$0.getNazn());
      parcel$$1.writeString(bean$$0.getUnp());
      parcel$$1.writeString(bean$$0.getName());
      parcel$$1.writeLong(bean$$0.getId());
      parcel$$1.writeString(bean$$0.getTitle());
      parcel$$1.writeString(bean$$0.getAccount());
    }
  }

  @Override
  public int describeContents() {
    // Nothing written here is a file descriptor, so no content flags are reported.
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean getParcel() {
    return bean;
  }

  public static final android.os.Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean$$Parcelable>() {
    @Override
    public PaymentContractorBean$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new PaymentContractorBean$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PaymentContractorBean$$Parcelable[] newArray(int size) {
      return new PaymentContractorBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$3.readInt();
    // A key already in the map is either a bean that is fully read, which is returned as the
    // shared instance, or one still reserved. A reserved key means the data points back to a bean
    // whose fields are still being read, which cannot be resolved.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" +
          " likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean) identityMap$$1.get(identity$$2);
      }
    } else {
      // Unseen key: reserve a slot, create an empty bean and fill it through setters in write's
      // order, with the id read by readLong. It is then filed under the key read from the parcel,
      // so later references to that key return this instance.
      int identity$$3 = identityMap$$1.reserve();
      by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean bean$$2 = new by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean();
      identityMap$$1.put(identity$$3, bean$$2);
      bean$$2.setBankMfo(parcel$$3.readString());
      bean$$2.setBank(parcel$$3.readString());
      bean$$2.setNazn(parcel$$3.readString());
      bean$$2.setUnp(parcel$$3.readString());
      bean$$2.setName(parcel$$3.readString());
      bean$$2.setId(parcel$$3.readLong());
      bean$$2.setTitle(parcel$$3.readString());
      bean$$2.setAccount(parcel$$3.readString());
      identityMap$$1.put(identity$$2, bean$$2);
      return bean$$2;
    }
  }

}
