/*
 * Flattens a DocumentValBean into an Android Parcel and rebuilds it, covering every field the bean
 * exposes, including those inherited from DocumentBean. write emits an identity int followed by
 * scalars, strings, a DocumentParam list, a date, a string map, an optional sign type, an enum
 * name, an action list and a TableObject list. read consumes exactly that sequence, so any field
 * added, removed or reordered on one side must be mirrored on the other. One IdentityCollection is
 * shared down into DocumentParam$$Parcelable and TableObject$$Parcelable, so an object reachable
 * twice is written once and later referenced by its identity.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class DocumentValBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentValBean>
{

  /**
   * The wrapped document, supplied by the constructor or by createFromParcel and returned by
   * getParcel.
   */
  private by.st.bmobile.beans.documents.DocumentValBean documentValBean$$0;

  public DocumentValBean$$Parcelable(by.st.bmobile.beans.documents.DocumentValBean documentValBean$$2) {
    documentValBean$$0 = documentValBean$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    write(documentValBean$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.documents.DocumentValBean documentValBean$$1, android.os.Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 from getKey means first sight; otherwise only the stored identity is written and all
    // fields are skipped.
    int identity$$0 = identityMap$$0.getKey(documentValBean$$1);
    if (identity$$0 != -1) {
      parcel$$4 .writeInt(identity$$0);
    } else {
      int identity$$1 = identityMap$$0.put(documentValBean$$1);
      parcel$$4 .writeInt(identity$$1);
      // isVal is encoded as 1 or 0, and read turns only 1 back into true.
      parcel$$4 .writeInt(documentValBean$$1.isVal() ? 1 : 0);
      parcel$$4 .writeDouble(documentValBean$$1.getAmount());
      parcel$$4 .writeInt(documentValBean$$1.getCurrCode());
      parcel$$4 .writeInt(documentValBean$$1.getEnabledSignType());
      parcel$$4 .writeString(documentValBean$$1.getTypeName());
      parcel$$4 .writeInt(documentValBean$$1.getType());
      // Every nullable collection is prefixed with its size, or -1 for null, so read can tell null
      // from empty.
      if (documentValBean$$1.getParams() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(documentValBean$$1.getParams().size());
        for (by.st.bmobile.beans.documents.DocumentParam documentParam$$1 : documentValBean$$1.getParams()) {
          by.st.bmobile.beans.documents.DocumentParam$$Parcelable.write(documentParam$$1, parcel$$4, flags$$0, identityMap$$0);
        }
      }
      // Date is Serializable, so it goes through writeSerializable, and read casts the result back
      // to Date.
      parcel$$4 .writeSerializable(documentValBean$$1.getDateTimeIn());
      parcel$$4 .writeString(documentValBean$$1.getLastStatusName());
      parcel$$4 .writeString(documentValBean$$1.getAnswer());
      parcel$$4 .writeString(documentValBean$$1.getCurrIso());
      // The map writes its size, then key and value strings alternately, so a map of 3 entries
      // emits the int 3 followed by 6 strings.
      if (documentValBean$$1.getParamsInMap() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(documentValBean$$1.getParamsInMap().size());
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry$$1 : documentValBean$$1.getParamsInMap().entrySet ()) {
          parcel$$4 .writeString(entry$$1.getKey());
          parcel$$4 .writeString(entry$$1.getValue());
        }
      }
      // The nullable Integer uses a marker: null writes -1 alone, while a sign type of 5 writes 1
      // then 5.
      if (documentValBean$$1.getSignType() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(1);
        parcel$$4 .writeInt(documentValBean$$1.getSignType());
      }
      parcel$$4 .writeLong(documentValBean$$1.getId());
      // The enum is stored by its name() and null as a null string; read rebuilds it with
      // Enum.valueOf.
      java.lang.String value$$3 = documentValBean$$1.getDocumentStatusForSort() == null ? null : documentValBean$$1.getDocumentStatusForSort().name();
      parcel$$4 .writeString(value$$3);
      if (documentValBean$$1.getActions() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(documentValBean$$1.getActions().size());
        for (java.lang.String x$$5 : documentValBean$$1.getActions()) {
          parcel$$4 .writeString(x$$5);
        }
      }
      parcel$$4 .writeInt(documentValBean$$1.getLastStatus());
      parcel$$4 .writeString(documentValBean$$1.getAccount());
      parcel$$4 .writeInt(documentValBean$$1.getSignGroupCode());
      if (documentValBean$$1.getTable() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(documentValBean$$1.getTable().size());
        for (by.st.bmobile.beans.payment.table.TableObject tableObject$$2 : documentValBean$$1.getTable()) {
          by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(tableObject$$2, parcel$$4, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.documents.DocumentValBean getParcel() {
    return documentValBean$$0;
  }

  public static final Parcelable.Creator<by.st.bmobile.beans.documents.DocumentValBean$$Parcelable> CREATOR = new Creator<by.st.bmobile.beans.documents.DocumentValBean$$Parcelable>() {
    public by.st.bmobile.beans.documents.DocumentValBean$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      // Each parcel read starts with an empty IdentityCollection, matching the fresh one used by
      // writeToParcel.
      return new by.st.bmobile.beans.documents.DocumentValBean$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    public by.st.bmobile.beans.documents.DocumentValBean$$Parcelable[] newArray(int size) {
      return new by.st.bmobile.beans.documents.DocumentValBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.documents.DocumentValBean read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$1.readInt();
    // An identity already seen refers to an instance rebuilt earlier in this pass; a slot that is
    // only reserved means that instance is still being filled, so the read fails.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.documents.DocumentValBean) identityMap$$1.get(identity$$2));
    }
    // The empty document is stored in the reserved slot before any nested DocumentParam or
    // TableObject is read, so those can refer back to it.
    int identity$$3 = identityMap$$1.reserve();
    by.st.bmobile.beans.documents.DocumentValBean documentValBean$$3 = new by.st.bmobile.beans.documents.DocumentValBean();
    identityMap$$1.put(identity$$3, documentValBean$$3);
    // Reads follow write order exactly; each read consumes the next value, so one mismatch shifts
    // every later field.
    documentValBean$$3.setVal(parcel$$1.readInt() == 1);
    documentValBean$$3.setAmount(parcel$$1.readDouble());
    documentValBean$$3.setCurrCode(parcel$$1.readInt());
    documentValBean$$3.setEnabledSignType(parcel$$1.readInt());
    documentValBean$$3.setTypeName(parcel$$1.readString());
    documentValBean$$3.setType(parcel$$1.readInt());
    int int$$20 = parcel$$1.readInt();
    java.util.List<by.st.bmobile.beans.documents.DocumentParam> list$$4;
    if (int$$20 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam>(int$$20);
      for (int int$$21 = 0;int$$21 < int$$20; int$$21++) {
        by.st.bmobile.beans.documents.DocumentParam documentParam$$2;
        documentParam$$2 = by.st.bmobile.beans.documents.DocumentParam$$Parcelable.read(parcel$$1, identityMap$$1);
        list$$4 .add(documentParam$$2);
      }
    }
    documentValBean$$3.setParams(list$$4);
    // The cast requires the stored object to be a Date or null.
    java.util.Date date$$7 = (java.util.Date) parcel$$1.readSerializable();
    documentValBean$$3.setDateTimeIn(date$$7);
    documentValBean$$3.setLastStatusName(parcel$$1.readString());
    documentValBean$$3.setAnswer(parcel$$1.readString());
    documentValBean$$3.setCurrIso(parcel$$1.readString());
    int int$$25 = parcel$$1.readInt();
    java.util.Map<java.lang.String, java.lang.String> map$$1;
    if (int$$25 < 0) {
      map$$1 = null;
    } else {
      // Capacity comes from MapsUtil based on the entry count read just before.
      map$$1 = new java.util.HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(int$$25));
      for (int int$$26 = 0;int$$26 < int$$25; int$$26++) {
        String string$$11;
        string$$11 = parcel$$1.readString();
        String string$$12;
        string$$12 = parcel$$1.readString();
        map$$1 .put(string$$11, string$$12);
      }
    }
    documentValBean$$3.setParamsInMap(map$$1);
    // The first readInt is the null marker; only when it is not negative is a second int read as
    // the value.
    java.lang.Integer integer$$5 =  parcel$$1.readInt() < 0
      ? null : parcel$$1.readInt();
    documentValBean$$3.setSignType(integer$$5);
    documentValBean$$3.setId(parcel$$1.readLong());
    by.st.bmobile.enumes.documents.DocumentStatusForSort enumValue$$3;
    String value$$A =  parcel$$1.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of
    // DocumentStatusForSort.
    enumValue$$3 = (value$$A == null ? null : Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class, value$$A));
    documentValBean$$3.setDocumentStatusForSort(enumValue$$3);
    int int$$28 = parcel$$1.readInt();
    java.util.List<java.lang.String> list$$5;
    if (int$$28 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new java.util.ArrayList<java.lang.String>(int$$28);
      for (int int$$29 = 0;int$$29 < int$$28; int$$29++) {
        java.lang.String string$$13;
        string$$13 = parcel$$1.readString();
        list$$5 .add(string$$13);
      }
    }
    documentValBean$$3.setActions(list$$5);
    documentValBean$$3.setLastStatus(parcel$$1.readInt());
    documentValBean$$3.setAccount(parcel$$1.readString());
    documentValBean$$3.setSignGroupCode(parcel$$1.readInt());
    int int$$30 = parcel$$1.readInt();
    java.util.List<by.st.bmobile.beans.payment.table.TableObject> list$$6;
    if (int$$30 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(int$$30);
      for (int int$$31 = 0;int$$31 < int$$30; int$$31++) {
        by.st.bmobile.beans.payment.table.TableObject tableObject$$4;
        tableObject$$4 = by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel$$1, identityMap$$1);
        list$$6 .add(tableObject$$4);
      }
    }
    documentValBean$$3.setTable(list$$6);
    // Also registers the document under the identity from the parcel so later back-references in
    // the stream find it.
    identityMap$$1.put(identity$$2, documentValBean$$3);
    return documentValBean$$3;
  }
}
