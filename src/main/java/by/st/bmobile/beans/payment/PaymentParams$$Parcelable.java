/*
 * Moves a PaymentParams through an Android Parcel under Parceler's wrapper contract. write lays
 * down an identity key, then the parameter map as a count followed by key and value strings. It
 * then writes the table list twice, once through the public field and once through getTableObject,
 * and finally the table name. read consumes the same blocks in the same order. Because the
 * constructor needs the map and a list, read gathers those first, creates the instance, and
 * applies the second list and the name through setters.
 */
package by.st.bmobile.beans.payment;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class PaymentParams$$Parcelable
        implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.PaymentParams> {

  private PaymentParams paymentParams$$0;

  public PaymentParams$$Parcelable(PaymentParams paymentParams$$2) {
    paymentParams$$0 = paymentParams$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(paymentParams$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PaymentParams paymentParamsObject$$0, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityTracker$$0) {
    // A PaymentParams already written in this pass is written as its key alone.
    int identity$$0 = identityTracker$$0.getKey(paymentParamsObject$$0);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityTracker$$0.put(paymentParamsObject$$0));
      // A null map is written as count -1, which differs from an empty map's 0; read turns -1 back
      // into null.
      if (paymentParamsObject$$0.getParamsInMap() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(paymentParamsObject$$0.getParamsInMap().size());
        // Each entry writes its key and then its value, so a two-entry map takes the count 2
        // followed by four strings.
        for (java.util.Map.Entry<String, String> stringStringEntry : paymentParamsObject$$0.getParamsInMap().entrySet()) {
          parcel$$1.writeString(stringStringEntry.getKey());
          parcel$$1.writeString(stringStringEntry.getValue());
        }
      }
      // The field and getTableObject both return tableObjectList, so the rows appear in two
      // blocks. read expects both blocks: the first feeds the constructor and the second goes to
      // setTableObject.
      if (paymentParamsObject$$0.tableObjectList == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(paymentParamsObject$$0.tableObjectList.size());
        for (by.st.bmobile.beans.payment.table.TableObject tableObject$$1 : paymentParamsObject$$0.tableObjectList) {
          by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(tableObject$$1, parcel$$1, flags$$0, identityTracker$$0);
        }
      }
      if (paymentParamsObject$$0.getTableObject() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(paymentParamsObject$$0.getTableObject().size());
        for (by.st.bmobile.beans.payment.table.TableObject tableObject$$1 : paymentParamsObject$$0.getTableObject()) {
          by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(tableObject$$1, parcel$$1, flags$$0, identityTracker$$0);
        }
      }
      parcel$$1.writeString(paymentParamsObject$$0.getTableName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PaymentParams getParcel() {
    return paymentParams$$0;
  }

  public static final Creator<PaymentParams$$Parcelable> CREATOR = new Creator<PaymentParams$$Parcelable>() {
    public PaymentParams$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new PaymentParams$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public PaymentParams$$Parcelable[] newArray(int size) {
      return new PaymentParams$$Parcelable[size];
    }
  };

  public static PaymentParams read(android.os.Parcel parcel$$3, IdentityCollection identityTracker$$1) {
    // A known key returns the instance already read; a reserved key means the instance is still
    // being built, and reading stops.
    int identity$$1 = parcel$$3.readInt();
    if (identityTracker$$1.containsKey(identity$$1)) {
      if (identityTracker$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PaymentParams) identityTracker$$1.get(identity$$1);
    }
    // Only a key is reserved here, because the instance cannot exist until the map and list it is
    // built from have been read. A nested reference to this key in between hits the reserved check
    // above.
    int key$$0 = identityTracker$$1.reserve();
    java.util.Map<String, String> paramsInMap$$1 = null;
    java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> tableObjectList$$1 = null;
    int count$$1 = parcel$$3.readInt();
    // A negative count restores null; zero gives an empty map.
    if (count$$1 < 0) {
      paramsInMap$$1 = null;
    } else {
      // The map is sized through MapsUtil for count entries.
      paramsInMap$$1 = new java.util.HashMap<String, String>(MapsUtil.initialHashMapCapacity(count$$1));
      for (int iter$$3 = 0; iter$$3 < count$$1; iter$$3++) {
        String key$$1;
        String value$$1;
        key$$1 = parcel$$3.readString();
        value$$1 = parcel$$3.readString();
        paramsInMap$$1.put(key$$1, value$$1);
      }
    }
    int count$$2 = parcel$$3.readInt();
    if (count$$2 < 0) {
      tableObjectList$$1 = null;
    } else {
      // Elements are read in write order, each through TableObject$$Parcelable with the same
      // tracker.
      tableObjectList$$1 = new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(count$$2);
      for (int iter$$4 = 0; iter$$4 < count$$2; iter$$4++) {
        by.st.bmobile.beans.payment.table.TableObject entry$$2;
        entry$$2 = by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel$$3, identityTracker$$1);
        tableObjectList$$1.add(entry$$2);
      }
    }
    PaymentParams paymentParamsObject$$1 = new PaymentParams(paramsInMap$$1, tableObjectList$$1);
    // Registered under the reserved key once constructed, so element reads in the second block
    // that refer back to it find it.
    identityTracker$$1.put(key$$0, paymentParamsObject$$1);
    java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> tableObjectList$$0 = null;
    // This second copy of the table list replaces the constructor's list through setTableObject,
    // so the object ends up holding this one.
    int count$$0 = parcel$$3.readInt();
    if (count$$0 < 0) {
      tableObjectList$$0 = null;
    } else {
      tableObjectList$$0 = new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(count$$0);
      for (int iter$$3 = 0; iter$$3 < count$$0; iter$$3++) {
        by.st.bmobile.beans.payment.table.TableObject entry$$1;
        entry$$1 = by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel$$3, identityTracker$$1);
        tableObjectList$$0.add(entry$$1);
      }
    }
    paymentParamsObject$$1.setTableObject(tableObjectList$$0);
    paymentParamsObject$$1.setTableName(parcel$$3.readString());
    // Also stored under the parcel's own key for later references in the same parcel.
    identityTracker$$1.put(identity$$1, paymentParamsObject$$1);
    return paymentParamsObject$$1;
  }
}
