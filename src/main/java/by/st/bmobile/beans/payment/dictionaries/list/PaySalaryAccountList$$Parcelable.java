/*
 * Lets a PaySalaryAccountList cross a Parcel, carrying its list of SalaryAccountBean entries. The
 * static write lays out an identity int, then the list size, then each account, and the static
 * read takes them back in that same order. Both methods thread one IdentityCollection through the
 * account wrappers, so an object met twice in one pass is stored and rebuilt once. writeToParcel
 * and CREATOR are the entry points that create that map.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("all")
public class PaySalaryAccountList$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList>
{

  /**
   * The account list this wrapper carries. getParcel hands it back without change.
   */
  private by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList paySalaryAccountList$$0;

  public PaySalaryAccountList$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList paySalaryAccountList) {
    paySalaryAccountList$$0 = paySalaryAccountList;
  }

  @Override
  public int describeContents() {
    // Zero: the parcel carries only ordinary values, with no file descriptors.
    return 0;
  }

  /**
   * getKey gives -1 for a bean not yet written in this pass. In that case put assigns and writes a
   * new identity, and the accounts follow. A bean already seen gets only its earlier identity, and
   * nothing else is written for it.
   */
  public static void write(by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList paySalaryAccountList, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(paySalaryAccountList);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(paySalaryAccountList));
      // A null list is marked by size -1, so read can tell it apart from an empty list, which
      // writes 0.
      if (paySalaryAccountList.getAccounts() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(paySalaryAccountList.getAccounts().size());
        // Each account is written by its own wrapper with the same identity map, so an account
        // shared with another part of the graph is stored once.
        for (by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean salaryAccountBean : paySalaryAccountList.getAccounts()) {
          by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean$$Parcelable.write(salaryAccountBean, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh IdentityCollection on each top-level write means identities do not carry over between parcels.
    write(paySalaryAccountList$$0, parcel, flags, new IdentityCollection());
  }

  @Override
  public by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList getParcel() {
    return paySalaryAccountList$$0;
  }

  public static final android.os.Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable>() {
    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Android calls this to rebuild the wrapper; reading starts with an empty identity map.
      return new by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable(by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity means the object was already rebuilt in this pass, and that same instance
    // is returned.
    if (identityMap.containsKey(identity)) {
      // Still reserved means the list is in the middle of being built, which would be a loop, so
      // it throws ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList) identityMap.get(identity));
    }
    // Reserves a slot and stores the new empty list object there before reading accounts.
    int reservation = identityMap.reserve();
    by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList paySalaryAccountList = new by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList();
    identityMap.put(reservation, paySalaryAccountList);
    int size = parcel.readInt();
    java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean> salaryAccountBeanList;
    // Example: size -1 yields a null list; size 3 reads three accounts into an ArrayList of
    // capacity 3.
    if (size < 0) {
      salaryAccountBeanList = null;
    } else {
      salaryAccountBeanList = new java.util.ArrayList<by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean>(size);
      for (int index = 0; index < size; index++) {
        salaryAccountBeanList.add(by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean$$Parcelable.read(parcel, identityMap));
      }
    }
    paySalaryAccountList.setAccounts(salaryAccountBeanList);
    // Once filled, the list is stored under the identity read at the start.
    identityMap.put(identity, paySalaryAccountList);
    return paySalaryAccountList;
  }

}
