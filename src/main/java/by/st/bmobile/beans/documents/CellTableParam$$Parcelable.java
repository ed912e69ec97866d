/*
 * Copies a CellTableParam into a Parcel and back: an identity number, then the name, then the
 * value. The shared IdentityCollection turns a second write of the same object into its key alone,
 * and read then returns the instance already rebuilt. Because the constructor needs both strings,
 * read keeps the slot reserved until they are read, and only then stores the instance.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for CellTableParam: the name, then the value.
 */
public class CellTableParam$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.CellTableParam>
{

  private by.st.bmobile.beans.documents.CellTableParam cellTableParam$$0;

  public CellTableParam$$Parcelable(by.st.bmobile.beans.documents.CellTableParam cellTableParam$$2) {
    cellTableParam$$0 = cellTableParam$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    write(cellTableParam$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.documents.CellTableParam cellTableParam$$1, android.os.Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(cellTableParam$$1);
    // The object is already in this parcel, so only its key is written. read maps that key back to
    // the same instance.
    if (identity$$0 != -1) {
      parcel$$4 .writeInt(identity$$0);
    } else {
      // The id that put assigns comes first so read can tell new objects from seen ones. The name
      // and then the value follow, and read takes them in that order; swapping either side would
      // put the value in the name.
      parcel$$4 .writeInt(identityMap$$0.put(cellTableParam$$1));
      parcel$$4 .writeString(cellTableParam$$1.getName());
      parcel$$4 .writeString(cellTableParam$$1.getValue());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.documents.CellTableParam getParcel() {
    return cellTableParam$$0;
  }

  public static final Parcelable.Creator<by.st.bmobile.beans.documents.CellTableParam$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.documents.CellTableParam$$Parcelable>() {
    // Android rebuilds the wrapper here, starting a fresh collection so ids from other parcels
    // cannot match.
    public by.st.bmobile.beans.documents.CellTableParam$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      return new by.st.bmobile.beans.documents.CellTableParam$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    public by.st.bmobile.beans.documents.CellTableParam$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.documents.CellTableParam$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.documents.CellTableParam read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$1.readInt();
    if (identityMap$$1.containsKey(identity$$2)) {
      // The identity is known but still reserved, which means an object being built refers to
      // itself, so reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.documents.CellTableParam) identityMap$$1.get(identity$$2));
    }
    // The constructor takes both fields, so they are read before the instance exists.
    int identity$$3 = identityMap$$1.reserve();
    String name$$0 = parcel$$1.readString();
    String value$$0 = parcel$$1.readString();
    by.st.bmobile.beans.documents.CellTableParam cellTableParam$$3 = new by.st.bmobile.beans.documents.CellTableParam(name$$0, value$$0);
    // The instance fills its reserved slot and is also stored under the identity read from the
    // parcel, so a later back-reference with that number returns this object.
    identityMap$$1.put(identity$$3, cellTableParam$$3);
    identityMap$$1.put(identity$$2, cellTableParam$$3);
    return cellTableParam$$3;
  }
}
