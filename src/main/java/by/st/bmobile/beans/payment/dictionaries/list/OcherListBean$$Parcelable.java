/*
 * Writes and reads an OcherListBean to and from an Android Parcel. It writes an identity number,
 * then its item list as a count followed by PaymentOcherBean records, which
 * PaymentOcherBean$$Parcelable writes with the same identity map. A fresh map is used for each
 * top-level writeToParcel or createFromParcel.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class OcherListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.OcherListBean>
{

  private by.st.bmobile.beans.payment.dictionaries.list.OcherListBean bean;

  public OcherListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.OcherListBean bean) {
    this.bean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.list.OcherListBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the bean is new to this map. Any other number was assigned earlier and is written
    // alone.
    int identity = identityMap.getKey(bean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bean));
      // A null list becomes count -1, and an empty list becomes 0 with no items. Example: two
      // items write identity, 2, then two item records.
      if (bean.getItems() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getItems().size());
        // The shared map lets an item object that appears more than once be written in full only
        // the first time.
        for (by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean item : bean.getItems()) {
          by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.OcherListBean getParcel() {
    return bean;
  }

  public static final Parcelable.Creator<OcherListBean$$Parcelable> CREATOR = new Parcelable.Creator<OcherListBean$$Parcelable>() {
    @Override
    public OcherListBean$$Parcelable createFromParcel(Parcel parcel) {
      return new OcherListBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public OcherListBean$$Parcelable[] newArray(int size) {
      return new OcherListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.OcherListBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Returns the earlier instance for a known identity. A key still reserved means that instance
    // is mid-construction, which the code rejects.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.list.OcherListBean) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      by.st.bmobile.beans.payment.dictionaries.list.OcherListBean bean = new by.st.bmobile.beans.payment.dictionaries.list.OcherListBean();
      // The bean is stored under the reserved key before its list is read, and under the parcel
      // identity afterwards.
      identityMap.put(reservedId, bean);
      int size = parcel.readInt();
      java.util.List<by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean> list;
      // Any negative count becomes null rather than an error, and 0 gives an empty list.
      if (size < 0) {
        list = null;
      } else {
        list = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean>(size);
        for (int i = 0; i < size; i++) {
          // Items are read in the same order write produced them, one record per count.
          list.add(by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setItems(list);
      identityMap.put(identity, bean);
      return bean;
    }
  }
}
