/*
 * Moves a BankNewsBean through an Android Parcel using Parceler's wrapper contract. The
 * constructor holds the bean. writeToParcel and CREATOR.createFromParcel pass it to the static
 * write and read, each with a fresh IdentityCollection, and getParcel returns the held bean. write
 * and read must handle the fields in exactly the same order. Both begin with an identity key, so a
 * bean already seen in the same pass is stored only as that key.
 */
package by.st.bmobile.beans.news;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BankNewsBean$$Parcelable
        implements Parcelable, ParcelWrapper<by.st.bmobile.beans.news.BankNewsBean> {

  private BankNewsBean bankNewsBean$$0;

  public BankNewsBean$$Parcelable(BankNewsBean bankNewsBean$$2) {
    bankNewsBean$$0 = bankNewsBean$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(bankNewsBean$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A bean not yet in identityTracker$$0 gets a new key from put, and that key is written before
   * its fields. A bean already tracked is written as its key alone, which read resolves back to
   * the same instance.
   */
  public static void write(BankNewsBean bankNewsBeanObject$$0, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityTracker$$0) {
    int identity$$0 = identityTracker$$0.getKey(bankNewsBeanObject$$0);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityTracker$$0.put(bankNewsBeanObject$$0));
      parcel$$1.writeString(bankNewsBeanObject$$0.getChangeOfficerName());
      parcel$$1.writeString(bankNewsBeanObject$$0.getChangeDate());
      parcel$$1.writeString(bankNewsBeanObject$$0.getHeader());
      // Nullable Integer fields are written as a flag: -1 for null, or 1 followed by the value.
      // For id 42 the parcel gets 1 then 42; for a null id it gets just -1.
      if (bankNewsBeanObject$$0.getId() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(bankNewsBeanObject$$0.getId());
      }
      if (bankNewsBeanObject$$0.getChangeOfficerId() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(bankNewsBeanObject$$0.getChangeOfficerId());
      }
      parcel$$1.writeString(bankNewsBeanObject$$0.getContent());
      if (bankNewsBeanObject$$0.getStatus() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(bankNewsBeanObject$$0.getStatus());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public BankNewsBean getParcel() {
    return bankNewsBean$$0;
  }

  public static final Creator<BankNewsBean$$Parcelable> CREATOR = new Creator<BankNewsBean$$Parcelable>() {
    public BankNewsBean$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Each top-level read starts with an empty tracker, so keys only link instances within one
      // parcel.
      return new BankNewsBean$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public BankNewsBean$$Parcelable[] newArray(int size) {
      return new BankNewsBean$$Parcelable[size];
    }
  };

  public static BankNewsBean read(android.os.Parcel parcel$$3, IdentityCollection identityTracker$$1) {
    // The first int is the identity key that write put down; a key already in the tracker means
    // this bean was read earlier in the same pass.
    int identity$$1 = parcel$$3.readInt();
    if (identityTracker$$1.containsKey(identity$$1)) {
      // A reserved key means the data refers back to an instance that is still being built, and
      // reading cannot continue from there.
      if (identityTracker$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BankNewsBean) identityTracker$$1.get(identity$$1);
    }
    // The key is reserved and the empty bean registered before any field is read, so nested
    // references back to it resolve to this instance.
    int key$$0 = identityTracker$$1.reserve();
    BankNewsBean bankNewsBeanObject$$1 = new BankNewsBean();
    identityTracker$$1.put(key$$0, bankNewsBeanObject$$1);
    bankNewsBeanObject$$1.setChangeOfficerName(parcel$$3.readString());
    bankNewsBeanObject$$1.setChangeDate(parcel$$3.readString());
    bankNewsBeanObject$$1.setHeader(parcel$$3.readString());
    // The conditional reads the null flag first and reads the value only when the flag is not
    // negative, matching the -1 or 1-plus-value layout from write. For the bytes 1, 42 this sets
    // id to 42.
    bankNewsBeanObject$$1.setId((parcel$$3.readInt() < 0
        ? null : parcel$$3.readInt()));
    bankNewsBeanObject$$1.setChangeOfficerId((parcel$$3.readInt() < 0
        ? null : parcel$$3.readInt()));
    bankNewsBeanObject$$1.setContent(parcel$$3.readString());
    bankNewsBeanObject$$1.setStatus((parcel$$3.readInt() < 0
        ? null : parcel$$3.readInt()));
    // The bean is also stored under the key read from the parcel, so later references to that key
    // in the same parcel return it.
    identityTracker$$1.put(identity$$1, bankNewsBeanObject$$1);
    return bankNewsBeanObject$$1;
  }
}
