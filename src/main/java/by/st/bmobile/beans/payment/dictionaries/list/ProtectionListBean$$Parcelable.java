/*
 * Moves a ProtectionListBean and its ProtectionBean items through a Parcel. write emits an
 * identity int, then the item count (or -1 for null), then each item through ProtectionBean's
 * wrapper. read consumes exactly that sequence. The shared IdentityCollection lets the same
 * instance, met again within one pass, be written as just its identity and read back as the same
 * object. Each top-level entry, writeToParcel or CREATOR, starts a new map.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("all")
public class ProtectionListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean>
{

  /**
   * The bean this wrapper holds, returned by getParcel.
   */
  private by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean protectionListBean$$0;

  public ProtectionListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean protectionListBean) {
    protectionListBean$$0 = protectionListBean;
  }

  @Override
  public int describeContents() {
    // Zero, since no file descriptors or other special objects go into the parcel.
    return 0;
  }

  public static void write(by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean protectionListBean, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(protectionListBean);
    // A bean already written in this pass has identity other than -1, and only that number is
    // written for it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // First sighting: put registers the bean and returns the new identity, which is written
      // before the items.
      parcel.writeInt(identityMap.put(protectionListBean));
      // -1 marks a null item list; an empty list writes size 0 and no items.
      if (protectionListBean.getItems() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(protectionListBean.getItems().size());
        // Items reuse the same identity map, so shared ProtectionBean instances are written once.
        for (by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean protectionBean : protectionListBean.getItems()) {
          by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean$$Parcelable.write(protectionBean, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Each top-level write starts its own IdentityCollection.
    write(protectionListBean$$0, parcel, flags, new IdentityCollection());
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean getParcel() {
    return protectionListBean$$0;
  }

  public static final android.os.Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable>() {
    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each rebuild reads with a new identity map, just as each write starts a new one.
      return new by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A previously rebuilt identity returns the existing object instead of reading more data.
    if (identityMap.containsKey(identity)) {
      // A reserved identity is one still under construction; following it would loop, so it
      // throws.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean) identityMap.get(identity));
    }
    // The empty bean goes into a reserved slot first, then the item count is read.
    int reservation = identityMap.reserve();
    by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean protectionListBean = new by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean();
    identityMap.put(reservation, protectionListBean);
    int size = parcel.readInt();
    java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean> protectionBeanList;
    // Any negative count restores a null list. Example: -1 gives null, 0 gives an empty ArrayList.
    if (size < 0) {
      protectionBeanList = null;
    } else {
      protectionBeanList = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean>(size);
      for (int index = 0; index < size; index++) {
        protectionBeanList.add(by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean$$Parcelable.read(parcel, identityMap));
      }
    }
    protectionListBean.setItems(protectionBeanList);
    // Maps the identity from the parcel to the finished bean for later references in this read.
    identityMap.put(identity, protectionListBean);
    return protectionListBean;
  }

}
