/*
 * Writes and reads a PayCodeListBean to and from an Android Parcel. It writes an identity number,
 * then its code list as a count followed by PaymentPayCodeBean records, which
 * PaymentPayCodeBean$$Parcelable handles with the same identity map. writeToParcel and
 * createFromParcel each start a new map.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class PayCodeListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean>
{

  private by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean bean;

  public PayCodeListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean bean) {
    this.bean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(bean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this bean is not yet in the map. Otherwise only its assigned number is written.
    int identity = identityMap.getKey(bean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(bean));
      // Count -1 marks a null list so read can restore null, and an empty list writes 0. Example:
      // four codes write identity, 4, then four records.
      if (bean.getCodes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getCodes().size());
        // Items share identityMap, so an item written earlier in the same parcel is written as its
        // number only.
        for (by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean item : bean.getCodes()) {
          by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean$$Parcelable.write(item, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean getParcel() {
    return bean;
  }

  public static final Parcelable.Creator<PayCodeListBean$$Parcelable> CREATOR = new Parcelable.Creator<PayCodeListBean$$Parcelable>() {
    @Override
    public PayCodeListBean$$Parcelable createFromParcel(Parcel parcel) {
      return new PayCodeListBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PayCodeListBean$$Parcelable[] newArray(int size) {
      return new PayCodeListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the already-built instance, unless its key is still reserved
    // because that instance is being built, in which case the code throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean) identityMap.get(identity);
      }
    } else {
      int reservedId = identityMap.reserve();
      by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean bean = new by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean();
      // The empty bean is registered before reading the list, then registered again under the
      // parcel identity once filled.
      identityMap.put(reservedId, bean);
      int size = parcel.readInt();
      java.util.List<by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean> list;
      // A negative count yields null, and 0 yields an empty list.
      if (size < 0) {
        list = null;
      } else {
        list = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean>(size);
        for (int i = 0; i < size; i++) {
          // Each call consumes one item record, keeping the reads aligned with the count.
          list.add(by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setCodes(list);
      identityMap.put(identity, bean);
      return bean;
    }
  }
}
