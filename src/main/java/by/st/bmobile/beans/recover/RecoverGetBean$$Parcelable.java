/*
 * Wraps a RecoverGetBean so it can travel in an Android Parcel. write emits an identity int
 * followed by fileName, dateReq, fileData and reqNumber, and read consumes them in exactly that
 * order, so changing the order or adding a field on one side only corrupts the stream. One
 * IdentityCollection is shared across a whole write or read pass, so a bean already seen is
 * written as its identity int alone and read back as the same instance.
 */
package by.st.bmobile.beans.recover;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class RecoverGetBean$$Parcelable
    implements Parcelable, ParcelWrapper<RecoverGetBean>
{

  /**
   * Android uses this to rebuild the wrapper, and each parcel gets a fresh IdentityCollection, so
   * identities never carry over between parcels.
   */
  public static final Parcelable.Creator<RecoverGetBean$$Parcelable> CREATOR
      = new Creator<RecoverGetBean$$Parcelable>() {

    @Override
    public RecoverGetBean$$Parcelable createFromParcel(Parcel parcel) {
      return new RecoverGetBean$$Parcelable(RecoverGetBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RecoverGetBean$$Parcelable[] newArray(int size) {
      return new RecoverGetBean$$Parcelable[size];
    }
  };

  private RecoverGetBean recoverGetBean$$2;

  public RecoverGetBean$$Parcelable(RecoverGetBean recoverGetBean$$2) {

    this.recoverGetBean$$2 = recoverGetBean$$2;

  }

  public static RecoverGetBean read(Parcel parcel$$2, IdentityCollection identityMap) {
    int identity$0 = parcel$$2.readInt();
    if (identityMap.containsKey(identity$0)) {
      // a reserved but not yet filled identity means a reference cycle
      if (identityMap.isReserved(identity$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RecoverGetBean) identityMap.get(identity$0);
    }
    // The new bean is stored under a reserved slot and, once its fields are filled, under the
    // identity read from the parcel, so a later reference to that identity in the same pass
    // returns this instance.
    int reservation$0 = identityMap.reserve();
    RecoverGetBean recoverGetBean$$1 = new RecoverGetBean();
    identityMap.put(reservation$0, recoverGetBean$$1);
    recoverGetBean$$1.setFileName(parcel$$2.readString());
    recoverGetBean$$1.setDateReq((Date) parcel$$2.readSerializable());
    recoverGetBean$$1.setFileData(parcel$$2.readString());
    recoverGetBean$$1.setReqNumber(parcel$$2.readInt());
    identityMap.put(identity$0, recoverGetBean$$1);
    return recoverGetBean$$1;
  }

  public static void write(RecoverGetBean recoverGetBean$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for a bean not yet written in this pass; then put registers it and its
    // returned key goes ahead of the fields, otherwise only the key is written.
    int identity$0 = identityMap.getKey(recoverGetBean$$1);
    if (identity$0 != -1) {
      parcel$$2.writeInt(identity$0);
    } else {
      parcel$$2.writeInt(identityMap.put(recoverGetBean$$1));
      parcel$$2.writeString(recoverGetBean$$1.getFileName());
      parcel$$2.writeSerializable(recoverGetBean$$1.getDateReq());
      parcel$$2.writeString(recoverGetBean$$1.getFileData());
      parcel$$2.writeInt(recoverGetBean$$1.getReqNumber());
    }
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(recoverGetBean$$2, parcel$$2, flags, new IdentityCollection());
  }

  @Override
  public RecoverGetBean getParcel() {
    return recoverGetBean$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
