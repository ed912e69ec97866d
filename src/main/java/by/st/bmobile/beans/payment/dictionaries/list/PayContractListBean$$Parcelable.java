/*
 * Moves a PayContractListBean through a Parcel. The contracts go through
 * ContractBean$$Parcelable's static write and read with the same IdentityCollection as the list,
 * so a contract that occurs twice is written once and comes back as one shared object. The entry
 * points writeToParcel and createFromParcel each start with an empty map.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for PayContractListBean. It writes the identity, then the contract count and
 * each contract in list order.
 */
public class PayContractListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean>
{

  private by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean bean;

  public PayContractListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean bean) {
    this.bean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means the list is new to this map. A known list writes just its key, and read
    // then returns the object it already built.
    int identity = identityMap.getKey(bean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bean));
      // A null list writes count -1 and an empty one writes 0, so read can tell them apart: -1
      // gives null and 0 gives an empty ArrayList. For example, two contracts write 2, then each
      // contract's data in turn.
      if (bean.getContracts() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getContracts().size());
        for (by.st.bmobile.beans.payment.dictionaries.item.ContractBean item : bean.getContracts()) {
          by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean getParcel() {
    return bean;
  }

  public static final Parcelable.Creator<PayContractListBean$$Parcelable> CREATOR = new Parcelable.Creator<PayContractListBean$$Parcelable>() {
    @Override
    public PayContractListBean$$Parcelable createFromParcel(Parcel parcel) {
      return new PayContractListBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PayContractListBean$$Parcelable[] newArray(int size) {
      return new PayContractListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to a list whose read has not finished, so meeting it again
      // means the list contains itself.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean) identityMap.get(identity);
      }
    } else {
      // The list bean is registered under a reserved key before any contract is read, and under
      // the parcel's identity only after its list is set.
      int reservedId = identityMap.reserve();
      by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean bean = new by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean();
      identityMap.put(reservedId, bean);
      int size = parcel.readInt();
      java.util.List<by.st.bmobile.beans.payment.dictionaries.item.ContractBean> list;
      if (size < 0) {
        list = null;
      } else {
        list = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.ContractBean>(size);
        // Elements are read in the order the write loop put them, and each call moves the parcel
        // position past one contract.
        for (int i = 0; i < size; i++) {
          list.add(by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setContracts(list);
      identityMap.put(identity, bean);
      return bean;
    }
  }
}
