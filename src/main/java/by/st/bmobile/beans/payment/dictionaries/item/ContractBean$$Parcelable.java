/*
 * Converts a ContractBean to and from an Android Parcel so that it can be passed between
 * components. The static write and read methods do the work: write puts an identity int first,
 * then the twelve bean properties in a fixed order, and read takes the same sequence back and
 * rebuilds the bean through its setters. Both methods share an IdentityCollection, so an instance
 * met twice in one pass is written in full once and after that only by its key. writeToParcel and
 * CREATOR each start a top-level pass with a new collection, and getParcel returns the wrapped
 * bean.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ContractBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.ContractBean>
{

  /**
   * The wrapped bean. The constructor sets it, either from caller code or from CREATOR after a
   * read, and getParcel returns it unchanged.
   */
  private by.st.bmobile.beans.payment.dictionaries.item.ContractBean contractBean;

  /**
   * Android finds this static field by name when it unparcels, so it must stay public, static and
   * named CREATOR.
   */
  public static final Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable>()
  {


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read gets its own identity map, so keys are resolved only inside this one
      // parcel payload.
      return new by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable(read(parcel, new IdentityCollection()));
    }


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable[] newArray(int size)
    {
      return new by.st.bmobile.beans.payment.dictionaries.item.ContractBean$$Parcelable[size];
    }

  }
  ;

  public ContractBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.ContractBean contractBean) {
    this.contractBean = contractBean;
  }


  @Override
  public int describeContents()
  {
    // Returns 0 because nothing written here is a file descriptor, so no content flags are
    // reported.
    return 0;
  }


  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(contractBean, parcel, flags, new IdentityCollection());
  }


  /**
   * Example: if two write calls share one identityMap and pass the same bean, the first call finds
   * nothing and writes a new key k followed by all fields. The second call gets k back from getKey
   * instead of -1, so it writes only k.
   */
  public static void write(by.st.bmobile.beans.payment.dictionaries.item.ContractBean contractBean, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap .getKey(contractBean);
    if (identity != (-1))
    {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(contractBean));
      // This field order must match read exactly. Parcel values carry no names, so swapping two
      // lines would shift every later value. Both Dates go through Java serialization, and the
      // strings may be null.
      parcel .writeSerializable(((java.util.Date) contractBean.getContractDate() ));
      parcel .writeInt(((int) contractBean.getCurrCode() ));
      parcel .writeString(((java.lang.String) contractBean.getMnemo() ));
      parcel .writeString(((java.lang.String) contractBean.getCommisFeeAccount() ));
      parcel .writeString(((java.lang.String) contractBean.getCurrency() ));
      parcel .writeString(((java.lang.String) contractBean.getTransitAccount() ));
      parcel .writeLong(((long) contractBean.getId() ));
      parcel .writeString(((java.lang.String) contractBean.getType() ));
      parcel .writeString(((java.lang.String) contractBean.getCategory() ));
      parcel .writeSerializable(((java.util.Date) contractBean.getOpenDate() ));
      parcel .writeDouble(((double) contractBean.getCommisFeePercent() ));
      parcel .writeString(((java.lang.String) contractBean.getStatus() ));
    }
  }


  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.ContractBean getParcel() {
    return contractBean;
  }


  public static by.st.bmobile.beans.payment.dictionaries.item.ContractBean read(Parcel parcel, IdentityCollection identityMap)
  {
    // The first int is always the identity key that write emitted, whether it wrote the full bean
    // or only a back reference.
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved key means this bean is still being filled further up the same read. Returning
      // it would hand out a half-built object, so the loop is reported as an error instead.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (by.st.bmobile.beans.payment.dictionaries.item.ContractBean) identityMap .get((identity));
    } else {
      // The new instance is stored under a reserved key before its fields are read. Any nested
      // reference to it during that time hits the reserved check above rather than creating a
      // second copy.
      int key = identityMap .reserve();
      by.st.bmobile.beans.payment.dictionaries.item.ContractBean contractBean;
      contractBean = new by.st.bmobile.beans.payment.dictionaries.item.ContractBean();
      identityMap .put(key, contractBean);
      contractBean .setContractDate(((java.util.Date) parcel .readSerializable() ));
      contractBean .setCurrCode(((int) parcel .readInt() ));
      contractBean .setMnemo(((java.lang.String) parcel .readString() ));
      contractBean .setCommisFeeAccount(((java.lang.String) parcel .readString() ));
      contractBean .setCurrency(((java.lang.String) parcel .readString() ));
      contractBean .setTransitAccount(((java.lang.String) parcel .readString() ));
      contractBean .setId(((long) parcel .readLong() ));
      contractBean .setType(((java.lang.String) parcel .readString() ));
      contractBean .setCategory(((java.lang.String) parcel .readString() ));
      contractBean .setOpenDate(((java.util.Date) parcel .readSerializable() ));
      contractBean .setCommisFeePercent(((double) parcel .readDouble() ));
      contractBean .setStatus(((java.lang.String) parcel .readString() ));
      by.st.bmobile.beans.payment.dictionaries.item.ContractBean result = contractBean;
      // Also records the finished bean under the key read from the parcel, so a later back
      // reference with that key returns this same instance.
      identityMap .put(identity, result);
      return result;
    }
  }

}
