/*
 * Lets Android pass a PayKindListBean through a Parcel by writing and reading its kinds list. The
 * static write and read methods do the work and share one IdentityCollection across the whole
 * object graph. Each PaymentKindBean goes through its own wrapper's write and read with that same
 * map. writeToParcel and CREATOR each start a fresh map, and read must take values in exactly the
 * order write put them.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("all")
public class PayKindListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean>
{

  /**
   * The wrapped bean, set by the constructor and returned as is by getParcel.
   */
  private by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean payKindListBean$$0;

  public PayKindListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean payKindListBean) {
    payKindListBean$$0 = payKindListBean;
  }

  @Override
  public int describeContents() {
    // Zero because nothing beyond plain values, such as a file descriptor, is written into the
    // parcel.
    return 0;
  }

  /**
   * An identity int always comes first. If this bean was already written in the same pass, only
   * that earlier identity is written, so a shared instance is stored once. Otherwise a new
   * identity is written, then the list size (or -1 for a null list), then each element.
   */
  public static void write(by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean payKindListBean, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(payKindListBean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(payKindListBean));
      if (payKindListBean.getKinds() == null) {
        parcel.writeInt(-1);
      } else {
        // Example: two kinds write identity, 2, then each kind's own data. An empty list writes
        // identity and 0.
        parcel.writeInt(payKindListBean.getKinds().size());
        for (by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean paymentKindBean : payKindListBean.getKinds()) {
          by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean$$Parcelable.write(paymentKindBean, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new IdentityCollection is used for each top-level write.
    write(payKindListBean$$0, parcel, flags, new IdentityCollection());
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean getParcel() {
    return payKindListBean$$0;
  }

  public static final android.os.Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable>() {
    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Rebuilds the bean with a new identity map, matching the fresh map used by writeToParcel.
      return new by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map returns the instance built earlier, so repeated references
    // come back as one object.
    if (identityMap.containsKey(identity)) {
      // A reserved identity means this bean is still being built further up the call chain, so
      // reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean) identityMap.get(identity));
    }
    int reservation = identityMap.reserve();
    by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean payKindListBean = new by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean();
    // The empty bean is placed in the reserved slot before any kinds are read.
    identityMap.put(reservation, payKindListBean);
    int size = parcel.readInt();
    java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean> paymentKindBeanList;
    // Any negative size, as written for a null list, restores null; zero gives an empty ArrayList.
    if (size < 0) {
      paymentKindBeanList = null;
    } else {
      paymentKindBeanList = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean>(size);
      for (int index = 0; index < size; index++) {
        paymentKindBeanList.add(by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean$$Parcelable.read(parcel, identityMap));
      }
    }
    payKindListBean.setKinds(paymentKindBeanList);
    // Records the filled bean under the identity read from the parcel, so later references to it
    // resolve to this instance.
    identityMap.put(identity, payKindListBean);
    return payKindListBean;
  }

}
