/*
 * Writes a TableObject into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection to track instances. writeToParcel and CREATOR each start a fresh tracker and
 * call the static write or read. TemplateBean$$Parcelable also calls those static methods and
 * passes its own shared tracker. Fields travel in a fixed order (number, amount, cell list,
 * account number, user name), so write and read must always be changed together.
 */
package by.st.bmobile.beans.payment.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class TableObject$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.table.TableObject>
{

  /**
   * The wrapped instance, handed back unchanged by getParcel.
   */
  private by.st.bmobile.beans.payment.table.TableObject tableObject$$0;

  public TableObject$$Parcelable(by.st.bmobile.beans.payment.table.TableObject tableObject$$2) {
    tableObject$$0 = tableObject$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(tableObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.table.TableObject tableObject$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityTracker$$0) {
    // A key other than -1 means this exact instance was already written with this tracker, so only
    // its key is written and the reader returns the earlier object instead of a copy.
    int identity$$0 = identityTracker$$0.getKey(tableObject$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      int identity$$1 = identityTracker$$0 .put(tableObject$$1);
      parcel$$1 .writeInt(identity$$1);
      parcel$$1 .writeString(tableObject$$1 .getNumber());
      parcel$$1 .writeString(tableObject$$1 .getAmount());
      // A null list is written as -1 and an empty one as 0, so read can tell the two apart. Each
      // cell goes through Cell$$Parcelable with the same tracker, so shared cells stay shared.
      if (tableObject$$1 .getCellList() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(tableObject$$1 .getCellList().size());
        for (by.st.bmobile.beans.payment.table.Cell cell$$1 : tableObject$$1 .getCellList()) {
          Cell$$Parcelable.write(cell$$1, parcel$$1, flags$$0, identityTracker$$0);
        }
      }
      parcel$$1 .writeString(tableObject$$1 .getAccountNumber());
      parcel$$1 .writeString(tableObject$$1 .getUserName());
    }
  }

  public int describeContents() {
    return  0;
  }

  public by.st.bmobile.beans.payment.table.TableObject getParcel() {
    return tableObject$$0;
  }

  public static final  Creator<TableObject$$Parcelable> CREATOR = new Creator<TableObject$$Parcelable>() {


    public TableObject$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TableObject$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public TableObject$$Parcelable[] newArray(int size) {
      return new TableObject$$Parcelable[size];
    }

  }
  ;

  public static by.st.bmobile.beans.payment.table.TableObject read(Parcel parcel$$4, IdentityCollection identityTracker$$1) {
    int identity$$2 = parcel$$4 .readInt();
    // A known key either refers to a finished object, which is returned shared, or to one still
    // being built; the second case cannot be completed, so it throws.
    if (identityTracker$$1 .containsKey(identity$$2)) {
      if (identityTracker$$1 .isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.payment.table.TableObject) identityTracker$$1 .get(identity$$2) );
    }
    int identity$$3 = identityTracker$$1 .reserve();
    by.st.bmobile.beans.payment.table.TableObject tableObject$$3 = new by.st.bmobile.beans.payment.table.TableObject();
    // The new, still empty object is registered under the reserved key before any field is read,
    // so nested reads that refer back to it can be given this instance.
    identityTracker$$1 .put(identity$$3, tableObject$$3);
    tableObject$$3 .setNumber(parcel$$4 .readString());
    tableObject$$3 .setAmount(parcel$$4 .readString());
    List<Cell> list$$0;
    int int$$10 = parcel$$4 .readInt();
    // Any negative count, such as the -1 written for a null list, restores null, and 0 gives an
    // empty list. With a count of 3, three Cell$$Parcelable.read calls consume the next three cell
    // records in order.
    if (int$$10 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<Cell>(int$$10);
      for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
        by.st.bmobile.beans.payment.table.Cell cell$$2 = Cell$$Parcelable.read(parcel$$4, identityTracker$$1);
        list$$0 .add(cell$$2);
      }
    }
    tableObject$$3 .setCellList(list$$0);
    tableObject$$3 .setAccountNumber(parcel$$4 .readString());
    tableObject$$3 .setUserName(parcel$$4 .readString());
    // The finished object is stored under the key read from the parcel, so later references to
    // that key return this same instance.
    identityTracker$$1 .put(identity$$2, tableObject$$3);
    return tableObject$$3;
  }

}
