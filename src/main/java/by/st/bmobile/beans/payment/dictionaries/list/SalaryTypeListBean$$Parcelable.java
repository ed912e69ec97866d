/*
 * Parcels a SalaryTypeListBean along with its SalaryTypeBean items. The static write and read are
 * mirror images: identity int, item count or -1, then one entry per item through SalaryTypeBean's
 * wrapper. One IdentityCollection passes through every nested call, so an object appearing twice
 * is stored as a back-reference and restored as the same instance. writeToParcel and CREATOR each
 * begin with an empty map.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("all")
public class SalaryTypeListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean>
{

  /**
   * The wrapped bean; getParcel returns it unchanged.
   */
  private by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean salaryTypeListBean$$0;

  public SalaryTypeListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean salaryTypeListBean) {
    salaryTypeListBean$$0 = salaryTypeListBean;
  }

  @Override
  public int describeContents() {
    // Zero because the parcel holds only plain data.
    return 0;
  }

  /**
   * The first int written is always an identity. A repeat bean writes only its earlier identity; a
   * new one gets an identity from put, then its items.
   */
  public static void write(by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean salaryTypeListBean, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(salaryTypeListBean);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(salaryTypeListBean));
      // A null list is written as -1 so read can restore null rather than an empty list.
      if (salaryTypeListBean.getItems() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(salaryTypeListBean.getItems().size());
        // Example: two types write identity, 2, then each type's data, in list order.
        for (by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean salaryTypeBean : salaryTypeListBean.getItems()) {
          by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean$$Parcelable.write(salaryTypeBean, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new IdentityCollection is used per top-level write.
    write(salaryTypeListBean$$0, parcel, flags, new IdentityCollection());
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean getParcel() {
    return salaryTypeListBean$$0;
  }

  public static final android.os.Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable>() {
    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Called by Android to rebuild the wrapper, starting with an empty identity map.
      return new by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity seen before returns the earlier object, keeping shared references shared.
    if (identityMap.containsKey(identity)) {
      // A reserved entry means this bean is still being assembled, so continuing would loop; it
      // throws instead.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean) identityMap.get(identity));
    }
    int reservation = identityMap.reserve();
    by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean salaryTypeListBean = new by.st.bmobile.beans.payment.dictionaries.list.SalaryTypeListBean();
    // The no-argument constructor builds the bean, which fills the reserved slot before any items
    // are read.
    identityMap.put(reservation, salaryTypeListBean);
    int size = parcel.readInt();
    java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean> salaryTypeBeanList;
    // A negative count becomes null; otherwise the ArrayList is sized to the count read.
    if (size < 0) {
      salaryTypeBeanList = null;
    } else {
      salaryTypeBeanList = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean>(size);
      for (int index = 0; index < size; index++) {
        salaryTypeBeanList.add(by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean$$Parcelable.read(parcel, identityMap));
      }
    }
    salaryTypeListBean.setItems(salaryTypeBeanList);
    // Stores the completed bean under its parcel identity for any later references.
    identityMap.put(identity, salaryTypeListBean);
    return salaryTypeListBean;
  }

}
