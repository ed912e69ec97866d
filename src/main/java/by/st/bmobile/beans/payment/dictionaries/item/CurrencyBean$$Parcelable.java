/*
 * Moves a CurrencyBean through an Android Parcel. write emits an identity key, then the code,
 * quantity, ISO string and name. read takes them back in the same order and rebuilds the bean
 * through its setters. An IdentityCollection shared by both turns a repeated instance into a back
 * reference. CREATOR and writeToParcel each begin with a new collection, and getParcel returns the
 * wrapped bean.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class CurrencyBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean>
{

  private by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean currencyBean;

  public static final Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean$$Parcelable>()
  {


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean$$Parcelable createFromParcel(Parcel parcel)
    {
      // A new map for each top-level read keeps keys from leaking between separate parcels.
      return new by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean$$Parcelable(read(parcel, new IdentityCollection()));
    }


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean$$Parcelable[] newArray(int size)
    {
      return new by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean$$Parcelable[size];
    }

  }
  ;

  public CurrencyBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean currencyBean) {
    this.currencyBean = currencyBean;
  }


  @Override
  public int describeContents()
  {
    // Returns 0 because no file descriptors are written.
    return 0;
  }


  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(currencyBean, parcel, flags, new IdentityCollection());
  }


  public static void write(by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean currencyBean, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap .getKey(currencyBean);
    // getKey returns -1 for an instance not yet seen in this pass. Any other value means the bean
    // was already written, so only its key goes out.
    if (identity != (-1))
    {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(currencyBean));
      // read consumes these four values in exactly this order. The ISO string is the bean's
      // measure field, reached through getIso.
      parcel .writeInt(((int) currencyBean.getCode() ));
      parcel .writeInt(((int) currencyBean.getQuantity() ));
      parcel .writeString(((java.lang.String) currencyBean.getIso() ));
      parcel .writeString(((java.lang.String) currencyBean.getName() ));
    }
  }


  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean getParcel() {
    return currencyBean;
  }


  public static by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved key belongs to a bean that is still being filled further up this read, which
      // means a reference loop, so deserialization stops with an exception.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean) identityMap .get(identity);
    } else {
      int key = identityMap .reserve();
      by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean currencyBean;
      currencyBean = new by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean();
      // The bean is registered under the reserved key before its fields are read, so the loop
      // check above can catch any reference back to it.
      identityMap .put(key, currencyBean);
      currencyBean .setCode(((int) parcel .readInt() ));
      currencyBean .setQuantity(((int) parcel .readInt() ));
      currencyBean .setIso(((java.lang.String) parcel .readString() ));
      currencyBean .setName(((java.lang.String) parcel .readString() ));
      by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean result = currencyBean;
      // Mapping the parcel's own identity value means a later back reference with that key returns
      // this same instance.
      identityMap .put(identity, result);
      return result;
    }
  }

}
