/*
 * Moves a RowTableParam through an Android Parcel as an identity int, a cell count (or -1 for
 * null) and then each cell via CellTableParam$$Parcelable. Identities are tracked in one
 * IdentityCollection per top-level call, so a row met again is written as its identity alone.
 * Because RowTableParam takes its cells in the constructor, read rebuilds the cells first and
 * creates the row afterwards.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class RowTableParam$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.RowTableParam>
{

  private by.st.bmobile.beans.documents.RowTableParam rowTableParam$$0;

  public RowTableParam$$Parcelable(by.st.bmobile.beans.documents.RowTableParam rowTableParam$$2) {
    rowTableParam$$0 = rowTableParam$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    write(rowTableParam$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.documents.RowTableParam rowTableParam$$1, android.os.Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this row has not been written yet; otherwise only its identity goes into the
    // parcel.
    int identity$$0 = identityMap$$0.getKey(rowTableParam$$1);
    if (identity$$0 != -1) {
      parcel$$4 .writeInt(identity$$0);
    } else {
      int identity$$1 = identityMap$$0.put(rowTableParam$$1);
      parcel$$4 .writeInt(identity$$1);
      // Size -1 stands for a null cell list; 0 means an empty one.
      if (rowTableParam$$1.getCells() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(rowTableParam$$1.getCells().size());
        for (by.st.bmobile.beans.documents.CellTableParam cellTableParam$$1 : rowTableParam$$1.getCells()) {
          by.st.bmobile.beans.documents.CellTableParam$$Parcelable.write(cellTableParam$$1, parcel$$4, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.documents.RowTableParam getParcel() {
    return rowTableParam$$0;
  }

  public static final Parcelable.Creator<by.st.bmobile.beans.documents.RowTableParam$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.documents.RowTableParam$$Parcelable>() {
    public by.st.bmobile.beans.documents.RowTableParam$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      return new by.st.bmobile.beans.documents.RowTableParam$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    public by.st.bmobile.beans.documents.RowTableParam$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.documents.RowTableParam$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.documents.RowTableParam read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$1.readInt();
    // A known identity returns the row rebuilt earlier; a slot that is only reserved means the row
    // is still being built, so the read throws.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.documents.RowTableParam) identityMap$$1.get(identity$$2));
    }
    // The slot stays reserved with no instance while the cells are read, so a cell that refers
    // back to this row hits the reserved check and the read fails.
    int identity$$3 = identityMap$$1.reserve();
    java.util.List<by.st.bmobile.beans.documents.CellTableParam> list$$1;
    int int$$0 = parcel$$1.readInt();
    if (int$$0 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<by.st.bmobile.beans.documents.CellTableParam>(int$$0);
      for (int int$$1 = 0;int$$1 < int$$0; int$$1++) {
        by.st.bmobile.beans.documents.CellTableParam cellTableParam$$2;
        cellTableParam$$2 = by.st.bmobile.beans.documents.CellTableParam$$Parcelable.read(parcel$$1, identityMap$$1);
        list$$1 .add(cellTableParam$$2);
      }
    }
    by.st.bmobile.beans.documents.RowTableParam rowTableParam$$3 = new by.st.bmobile.beans.documents.RowTableParam(list$$1);
    // The row is stored in the reserved slot and under the parcel's identity only after
    // construction, since the constructor needed the finished cell list.
    identityMap$$1.put(identity$$3, rowTableParam$$3);
    identityMap$$1.put(identity$$2, rowTableParam$$3);
    return rowTableParam$$3;
  }
}
