/*
 * Moves a PaymentFinishBean through an Android Parcel using Parceler's wrapper contract.
 * writeToParcel and CREATOR.createFromParcel start a fresh IdentityCollection and call the static
 * write and read. These handle the currency flag, currency code, nested PaymentParams, type and
 * account in one fixed order. The nested params go through PaymentParams$$Parcelable with the same
 * tracker, so identity keys are shared across the whole object graph.
 */
package by.st.bmobile.beans.payment;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PaymentFinishBean$$Parcelable
        implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.PaymentFinishBean> {

  private PaymentFinishBean paymentFinishBean$$0;

  public PaymentFinishBean$$Parcelable(PaymentFinishBean paymentFinishBean$$2) {
    paymentFinishBean$$0 = paymentFinishBean$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(paymentFinishBean$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PaymentFinishBean paymentFinishBeanObject$$0, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityTracker$$0) {
    // A bean already written in this pass is sent as its key only; otherwise a new key from put
    // precedes its fields.
    int identity$$0 = identityTracker$$0.getKey(paymentFinishBeanObject$$0);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityTracker$$0.put(paymentFinishBeanObject$$0));
      // The boolean is written as 1 or 0.
      parcel$$1.writeInt(paymentFinishBeanObject$$0.isVal() ? 1 : 0);
      parcel$$1.writeInt(paymentFinishBeanObject$$0.getCurrCode());
      by.st.bmobile.beans.payment.PaymentParams$$Parcelable.write(paymentFinishBeanObject$$0.getParams(), parcel$$1, flags$$0, identityTracker$$0);
      // type follows the nested params block, so read must consume that whole block before
      // reaching it. Changing the order on one side shifts every later field.
      parcel$$1.writeInt(paymentFinishBeanObject$$0.getType());
      parcel$$1.writeString(paymentFinishBeanObject$$0.getAccount());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PaymentFinishBean getParcel() {
    return paymentFinishBean$$0;
  }

  public static final Creator<PaymentFinishBean$$Parcelable> CREATOR = new Creator<PaymentFinishBean$$Parcelable>() {
    public PaymentFinishBean$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new PaymentFinishBean$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public PaymentFinishBean$$Parcelable[] newArray(int size) {
      return new PaymentFinishBean$$Parcelable[size];
    }
  };

  public static PaymentFinishBean read(android.os.Parcel parcel$$3, IdentityCollection identityTracker$$1) {
    // A known key returns the instance already read; a reserved key means the instance is still
    // being built, and reading stops.
    int identity$$1 = parcel$$3.readInt();
    if (identityTracker$$1.containsKey(identity$$1)) {
      if (identityTracker$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PaymentFinishBean) identityTracker$$1.get(identity$$1);
    }
    // The key is reserved and the empty bean registered before the nested params are read, so a
    // reference back to this bean from inside them resolves to it.
    int key$$0 = identityTracker$$1.reserve();
    PaymentFinishBean paymentFinishBeanObject$$1 = new PaymentFinishBean();
    identityTracker$$1.put(key$$0, paymentFinishBeanObject$$1);
    // Only the value 1 reads as true; any other int gives false.
    paymentFinishBeanObject$$1.setVal(parcel$$3.readInt() == 1);
    paymentFinishBeanObject$$1.setCurrCode(parcel$$3.readInt());
    paymentFinishBeanObject$$1.setParams(by.st.bmobile.beans.payment.PaymentParams$$Parcelable.read(parcel$$3, identityTracker$$1));
    paymentFinishBeanObject$$1.setType(parcel$$3.readInt());
    paymentFinishBeanObject$$1.setAccount(parcel$$3.readString());
    // Also stored under the parcel's own key, so later references in the same parcel return this
    // instance.
    identityTracker$$1.put(identity$$1, paymentFinishBeanObject$$1);
    return paymentFinishBeanObject$$1;
  }
}
