/*
 * Moves an EnrollmentTypeBean through an Android Parcel. write emits an identity key and then
 * eight properties: three relation codes, code, measure, quantity, contents and name, in a fixed,
 * interleaved order. read consumes that exact order and sets each property back. A shared
 * IdentityCollection makes a repeated instance in one pass a back reference. CREATOR and
 * writeToParcel each start with a new collection, and getParcel returns the wrapped bean.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class EnrollmentTypeBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean>
{

  private by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean enrollmentTypeBean;

  public static final Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean$$Parcelable>()
  {


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read gets its own identity map.
      return new by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean$$Parcelable(read(parcel, new IdentityCollection()));
    }


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean$$Parcelable[] newArray(int size)
    {
      return new by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean$$Parcelable[size];
    }

  }
  ;

  public EnrollmentTypeBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean enrollmentTypeBean) {
    this.enrollmentTypeBean = enrollmentTypeBean;
  }


  @Override
  public int describeContents()
  {
    // Returns 0 because the written data holds no file descriptors.
    return 0;
  }


  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(enrollmentTypeBean, parcel, flags, new IdentityCollection());
  }


  public static void write(by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean enrollmentTypeBean, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this bean has not been written in this pass yet. Any other key is written alone as
    // a back reference.
    int identity = identityMap .getKey(enrollmentTypeBean);
    if (identity != (-1))
    {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(enrollmentTypeBean));
      // The order starts relationCode2, relationCode1, not numeric order, and read mirrors it line
      // for line. Reordering either side without the other makes values land in the wrong fields.
      parcel .writeInt(((int) enrollmentTypeBean.getRelationCode2() ));
      parcel .writeInt(((int) enrollmentTypeBean.getRelationCode1() ));
      parcel .writeInt(((int) enrollmentTypeBean.getCode() ));
      parcel .writeString(((java.lang.String) enrollmentTypeBean.getMeasure() ));
      parcel .writeInt(((int) enrollmentTypeBean.getQuantity() ));
      parcel .writeInt(((int) enrollmentTypeBean.getRelationCode3() ));
      parcel .writeString(((java.lang.String) enrollmentTypeBean.getContents() ));
      parcel .writeString(((java.lang.String) enrollmentTypeBean.getName() ));
    }
  }


  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean getParcel() {
    return enrollmentTypeBean;
  }


  public static by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      if (identityMap .isReserved(identity)) {
        // A reserved key marks a bean that is still being filled further up this read, so a
        // reference to it is a loop and raises an exception.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean) identityMap .get((identity));
    } else {
      int key = identityMap .reserve();
      by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean enrollmentTypeBean;
      enrollmentTypeBean = new by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean();
      // The bean is stored under the reserved key before its fields are read, which is what lets
      // the check above detect a loop.
      identityMap .put(key, enrollmentTypeBean);
      enrollmentTypeBean .setRelationCode2(((int) parcel .readInt() ));
      enrollmentTypeBean .setRelationCode1(((int) parcel .readInt() ));
      enrollmentTypeBean .setCode(((int) parcel .readInt() ));
      enrollmentTypeBean .setMeasure(((java.lang.String) parcel .readString() ));
      enrollmentTypeBean .setQuantity(((int) parcel .readInt() ));
      enrollmentTypeBean .setRelationCode3(((int) parcel .readInt() ));
      enrollmentTypeBean .setContents(((java.lang.String) parcel .readString() ));
      enrollmentTypeBean .setName(((java.lang.String) parcel .readString() ));
      by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean result = enrollmentTypeBean;
      // Records the bean under the parcel's key as well, so later references with that key resolve
      // to it.
      identityMap .put(identity, result);
      return result;
    }
  }

}
