/*
 * Writes and reads a BankListBean, which carries two lists of PaymentBankBean, to and from an
 * Android Parcel. Each list is encoded as a count followed by its items. The items go through
 * PaymentBankBean$$Parcelable with the same identity map, so a bank object that appears in both
 * lists is written once and read back as one object. Banks come before swift codes in both write
 * and read.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class BankListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.BankListBean>
{

  private by.st.bmobile.beans.payment.dictionaries.list.BankListBean bean;

  public BankListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.BankListBean bean) {
    this.bean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.list.BankListBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the bean is new to this map. Otherwise only its earlier number is written.
    int identity = identityMap.getKey(bean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bean));
      // A null list is marked with count -1 so that read can restore null rather than an empty
      // list. An empty list writes 0 and no items.
      if (bean.getBanks() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getBanks().size());
        // Items use the shared identityMap, so an item already written here or by an outer wrapper
        // is written as its number only.
        for (by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean item : bean.getBanks()) {
          by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
      // Example: banks null and two swift codes write identity, -1, 2, then two PaymentBankBean
      // records.
      if (bean.getSwiftCodes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getSwiftCodes().size());
        for (by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean item : bean.getSwiftCodes()) {
          by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.BankListBean getParcel() {
    return bean;
  }

  public static final Parcelable.Creator<BankListBean$$Parcelable> CREATOR = new Parcelable.Creator<BankListBean$$Parcelable>() {
    @Override
    public BankListBean$$Parcelable createFromParcel(Parcel parcel) {
      return new BankListBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BankListBean$$Parcelable[] newArray(int size) {
      return new BankListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.BankListBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // For a known identity, returns the existing instance. Throws if its key is still reserved,
    // because that instance is still being built.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.list.BankListBean) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      by.st.bmobile.beans.payment.dictionaries.list.BankListBean bean = new by.st.bmobile.beans.payment.dictionaries.list.BankListBean();
      // The bean is stored before the lists are read, so its slot is already filled while the
      // nested items are being read.
      identityMap.put(reservedId, bean);
      int bankCount = parcel.readInt();
      java.util.List<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean> banks;
      // Any negative count, not only -1, gives a null list. A count of 0 gives an empty ArrayList.
      if (bankCount < 0) {
        banks = null;
      } else {
        banks = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean>(bankCount);
        for (int i = 0; i < bankCount; i++) {
          banks.add(by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setBanks(banks);
      // Read after the banks list, matching the order in write.
      int swiftCodeCount = parcel.readInt();
      java.util.List<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean> swiftCodes;
      if (swiftCodeCount < 0) {
        swiftCodes = null;
      } else {
        swiftCodes = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean>(swiftCodeCount);
        for (int i = 0; i < swiftCodeCount; i++) {
          swiftCodes.add(by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setSwiftCodes(swiftCodes);
      identityMap.put(identity, bean);
      return bean;
    }
  }
}
