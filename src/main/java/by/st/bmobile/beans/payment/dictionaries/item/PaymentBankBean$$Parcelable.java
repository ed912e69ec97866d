/*
 * Moves a PaymentBankBean through an Android Parcel. write emits an identity key, then code,
 * measure, name and the BIC twice, once through getBicCode and once through getBic. read takes the
 * same five values back through the matching setters. A shared IdentityCollection turns a repeated
 * instance into a back reference. CREATOR and writeToParcel each start a pass with a new
 * collection.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class PaymentBankBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean>
{

  private by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean paymentBankBean;

  public static final Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable>()
  {


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable createFromParcel(Parcel parcel)
    {
      // A new identity map per top-level read.
      return new by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable(read(parcel, new IdentityCollection()));
    }


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable[] newArray(int size)
    {
      return new by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean$$Parcelable[size];
    }

  }
  ;

  public PaymentBankBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean paymentBankBean) {
    this.paymentBankBean = paymentBankBean;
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
    write(paymentBankBean, parcel, flags, new IdentityCollection());
  }


  public static void write(by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean paymentBankBean, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 for a bean not yet written in this pass. Otherwise only its key is
    // written.
    int identity = identityMap .getKey(paymentBankBean);
    if (identity != (-1))
    {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(paymentBankBean));
      parcel .writeInt(((int) paymentBankBean.getCode() ));
      parcel .writeString(((java.lang.String) paymentBankBean.getMeasure() ));
      parcel .writeString(((java.lang.String) paymentBankBean.getName() ));
      // getBicCode and getBic both return the same field, so these two slots always carry the same
      // string. Read must still consume both to stay aligned.
      parcel .writeString(((java.lang.String) paymentBankBean.getBicCode() ));
      parcel .writeString(((java.lang.String) paymentBankBean.getBic() ));
    }
  }


  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean getParcel() {
    return paymentBankBean;
  }


  public static by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved key means a reference back to a bean that is still being read, so
      // deserialization stops with an exception.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean) identityMap .get((identity));
    } else {
      int key = identityMap .reserve();
      by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean paymentBankBean;
      paymentBankBean = new by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean();
      // The bean is registered under the reserved key before its fields are read, so the loop
      // check can see it.
      identityMap .put(key, paymentBankBean);
      paymentBankBean .setCode(((int) parcel .readInt() ));
      paymentBankBean .setMeasure(((java.lang.String) parcel .readString() ));
      paymentBankBean .setName(((java.lang.String) parcel .readString() ));
      // Both setters write the same field. The later setBic call sets the final value, which
      // equals this one when the parcel came from write.
      paymentBankBean .setBicCode(((java.lang.String) parcel .readString() ));
      paymentBankBean .setBic(((java.lang.String) parcel .readString() ));
      by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean result = paymentBankBean;
      // Records the bean under the parcel's key as well, for later back references.
      identityMap .put(identity, result);
      return result;
    }
  }

}
