/*
 * Wraps a DocumentSignedListBean so it can travel in an Android Parcel. It flattens the bean to a
 * fixed field order and rebuilds it from that same order. writeToParcel and the CREATOR each start
 * a fresh IdentityCollection, then call the static write or read. Those pass the same collection
 * down to DocumentSignStartSmsBean$$Parcelable for every list element. Each object is preceded by
 * an int identity, and an object met again is written as that int alone, so shared references come
 * back shared. read must consume values in exactly the order write emits them: identity, code id,
 * alive flag, list size, then the elements.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class DocumentSignedListBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentSignedListBean>
{

  /**
   * The wrapped bean, set by the constructor or by createFromParcel and handed back unchanged by
   * getParcel.
   */
  private by.st.bmobile.beans.documents.DocumentSignedListBean documentSignedListBean$$0;

  public DocumentSignedListBean$$Parcelable(by.st.bmobile.beans.documents.DocumentSignedListBean documentSignedListBean$$2) {
    documentSignedListBean$$0 = documentSignedListBean$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    // A new IdentityCollection per top-level write means identities are only meaningful within
    // this one parcel write.
    write(documentSignedListBean$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.documents.DocumentSignedListBean documentSignedListBean$$1, android.os.Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet recorded; a recorded object writes only its identity
    // and skips its fields, which also ends recursion on reference cycles.
    int identity$$0 = identityMap$$0.getKey(documentSignedListBean$$1);
    if (identity$$0 != -1) {
      parcel$$4 .writeInt(identity$$0);
    } else {
      int identity$$1 = identityMap$$0.put(documentSignedListBean$$1);
      parcel$$4 .writeInt(identity$$1);
      parcel$$4 .writeLong(documentSignedListBean$$1.getmCodeId());
      // Booleans travel as int 1 or 0, and read treats only 1 as true.
      parcel$$4 .writeInt(documentSignedListBean$$1.isAlive() ? 1 : 0);
      if (documentSignedListBean$$1.getSignedList() == null) {
        // Size -1 marks a null list so read restores null; an empty list writes 0 and comes back
        // as an empty ArrayList.
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(documentSignedListBean$$1.getSignedList().size());
        for (by.st.bmobile.beans.documents.DocumentSignStartSmsBean documentSignStartSmsBean$$1 : documentSignedListBean$$1.getSignedList()) {
          by.st.bmobile.beans.documents.DocumentSignStartSmsBean$$Parcelable.write(documentSignStartSmsBean$$1, parcel$$4, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.documents.DocumentSignedListBean getParcel() {
    return documentSignedListBean$$0;
  }

  public static final Parcelable.Creator<by.st.bmobile.beans.documents.DocumentSignedListBean$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.documents.DocumentSignedListBean$$Parcelable>() {
    public by.st.bmobile.beans.documents.DocumentSignedListBean$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      return new by.st.bmobile.beans.documents.DocumentSignedListBean$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    public by.st.bmobile.beans.documents.DocumentSignedListBean$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.documents.DocumentSignedListBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.documents.DocumentSignedListBean read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$1.readInt();
    // A known identity means this bean was already rebuilt in this pass; if its slot is still only
    // reserved, the bean is mid-construction and cannot be handed out.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.documents.DocumentSignedListBean) identityMap$$1.get(identity$$2));
    }
    // Reserving a slot and filling it with the new instance before the list is read lets an
    // element that refers back to this bean resolve to it.
    int identity$$3 = identityMap$$1.reserve();
    by.st.bmobile.beans.documents.DocumentSignedListBean documentSignedListBean$$3 = new by.st.bmobile.beans.documents.DocumentSignedListBean();
    identityMap$$1.put(identity$$3, documentSignedListBean$$3);
    documentSignedListBean$$3.setmCodeId(parcel$$1.readLong());
    documentSignedListBean$$3.setAlive(parcel$$1.readInt() == 1);
    int int$$15 = parcel$$1.readInt();
    java.util.List<by.st.bmobile.beans.documents.DocumentSignStartSmsBean> list$$0;
    if (int$$15 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentSignStartSmsBean>(int$$15);
      for (int int$$16 = 0;int$$16 < int$$15; int$$16++) {
        by.st.bmobile.beans.documents.DocumentSignStartSmsBean documentSignStartSmsBean$$2;
        documentSignStartSmsBean$$2 = by.st.bmobile.beans.documents.DocumentSignStartSmsBean$$Parcelable.read(parcel$$1, identityMap$$1);
        list$$0 .add(documentSignStartSmsBean$$2);
      }
    }
    documentSignedListBean$$3.setSignedList(list$$0);
    // Also records the bean under the identity read from the parcel, which later back-references
    // in the stream look up.
    identityMap$$1.put(identity$$2, documentSignedListBean$$3);
    return documentSignedListBean$$3;
  }
}
