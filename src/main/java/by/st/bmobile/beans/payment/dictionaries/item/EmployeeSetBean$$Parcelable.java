/*
 * Carries an EmployeeSetBean through an Android Parcel, together with its employee list. write
 * emits an identity key, then name, description and id, then a count followed by each
 * EmployeeBean. read follows the same order and rebuilds the set through its setters. The shared
 * IdentityCollection tracks only the set itself. List elements go through writeParcelable and
 * readParcelable, so each one is serialized by its own Parcelable code and its identity is not
 * shared through identityMap. CREATOR and writeToParcel each start a pass with a new collection.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class EmployeeSetBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean>
{

  private by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean employeeSetBean;

  public static final Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean$$Parcelable> CREATOR = new Parcelable.Creator<by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean$$Parcelable>()
  {


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean$$Parcelable createFromParcel(Parcel parcel)
    {
      // A new identity map per top-level read, so keys from other parcels never resolve here.
      return new by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean$$Parcelable(read(parcel, new IdentityCollection()));
    }


    @Override
    public by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean$$Parcelable[] newArray(int size)
    {
      return new by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean$$Parcelable[size];
    }

  }
  ;

  public EmployeeSetBean$$Parcelable(by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean employeeSetBean) {
    this.employeeSetBean = employeeSetBean;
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
    write(employeeSetBean, parcel, flags, new IdentityCollection());
  }


  public static void write(by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean employeeSetBean, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 for a set not yet written in this pass. Otherwise only the earlier key is
    // written, and the list is not repeated.
    int identity = identityMap .getKey(employeeSetBean);
    if (identity != (-1))
    {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(employeeSetBean));
      parcel .writeString(((java.lang.String) employeeSetBean.getName() ));
      parcel .writeString(((java.lang.String) employeeSetBean.getDescription() ));
      parcel .writeLong(((long) employeeSetBean.getId() ));
      // A count of -1 marks a null list, so read can restore null rather than an empty list. An
      // empty list writes 0 and comes back as an empty ArrayList.
      if (employeeSetBean.getEmployees() == null)
      {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(employeeSetBean.getEmployees().size());
        for (java.lang.Object item : employeeSetBean.getEmployees())
        {
          // The caller's flags are passed on, and writeParcelable also records each element's
          // class so that read can find its creator.
          parcel .writeParcelable(((by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean) item ), flags);
        }
      }
    }
  }


  @Override
  public by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean getParcel() {
    return employeeSetBean;
  }


  public static by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity))
    {
      // A reserved key means this set is still being read further up the stack, a reference loop,
      // so deserialization stops here.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean) identityMap .get((identity));
    } else {
      int key = identityMap .reserve();
      by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean employeeSetBean;
      employeeSetBean = new by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean();
      // The set is registered before its fields and list are read, so a nested reference back to
      // it hits the reserved check instead of building a duplicate.
      identityMap .put(key, employeeSetBean);
      employeeSetBean .setName(((java.lang.String) parcel .readString() ));
      employeeSetBean .setDescription(((java.lang.String) parcel .readString() ));
      employeeSetBean .setId(((long) parcel .readLong() ));
      ArrayList<by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean> list;
      int count;
      // Example: a list of 3 was written as 3 followed by three elements, so this reads 3, loops
      // three times and returns a list of size 3. A count of -1 gives null.
      count = parcel .readInt();
      if (count < 0)
      {
        list = null;
      } else {
        list = new ArrayList<by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean>(count);
        for (int index = 0; index < count; index++)
        {
          by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean item;
          // This wrapper's class loader is used to find each element's class while unparceling.
          item = ((by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean) parcel .readParcelable(EmployeeSetBean$$Parcelable.class .getClassLoader()));
          list .add(item);
        }
      }
      employeeSetBean .setEmployees(list);
      by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean result = employeeSetBean;
      // Records the finished set under the parcel's key as well, so later back references with
      // that key return this instance.
      identityMap .put(identity, result);
      return result;
    }
  }

}
