/*
 * Converts a PaymentDepositBean to and from an Android Parcel. It writes an identity int, then
 * seven receiver-related strings, then the same document fields, in the same order, that
 * DocumentValBean$$Parcelable uses. writeToParcel and the CREATOR each create a fresh
 * IdentityCollection, and static write and read share it with DocumentParam$$Parcelable and
 * TableObject$$Parcelable for nested items. A repeated object is written as its identity alone and
 * restored as the same instance. Because read pulls values positionally, write and read must list
 * fields in identical order; a single mismatch corrupts every value after it.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcelable;

import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.beans.payment.table.TableObject$$Parcelable;
import by.st.bmobile.enumes.documents.DocumentStatusForSort;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class PaymentDepositBean$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentDepositBean>
{

  /**
   * The wrapped payment, supplied by the constructor or by createFromParcel and returned by
   * getParcel.
   */
  private PaymentDepositBean paymentDepositBean$$0;

  public PaymentDepositBean$$Parcelable(PaymentDepositBean paymentDepositBean$$2) {
    paymentDepositBean$$0 = paymentDepositBean$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$3, int flags) {
    write(paymentDepositBean$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(PaymentDepositBean paymentDepositBean$$1, android.os.Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an unseen bean; a seen bean emits only its identity, which keeps shared
    // or cyclic references from being written twice.
    int identity$$0 = identityMap$$0.getKey(paymentDepositBean$$1);
    if (identity$$0 != -1) {
      parcel$$4 .writeInt(identity$$0);
    } else {
      int identity$$1 = identityMap$$0.put(paymentDepositBean$$1);
      parcel$$4 .writeInt(identity$$1);
      // These seven strings are read back first in read, through matching setters in the same
      // order.
      parcel$$4 .writeString(paymentDepositBean$$1.getReceiverBankCode());
      parcel$$4 .writeString(paymentDepositBean$$1.getBankReceiverName());
      parcel$$4 .writeString(paymentDepositBean$$1.getReceiverName());
      parcel$$4 .writeString(paymentDepositBean$$1.getYnpThird());
      parcel$$4 .writeString(paymentDepositBean$$1.getReceiverUNN());
      parcel$$4 .writeString(paymentDepositBean$$1.getPayCode());
      parcel$$4 .writeString(paymentDepositBean$$1.getReceiverAccount());
      // The boolean is stored as int 1 or 0; read treats only 1 as true.
      parcel$$4 .writeInt(paymentDepositBean$$1.isVal() ? 1 : 0);
      parcel$$4 .writeDouble(paymentDepositBean$$1.getAmount());
      parcel$$4 .writeInt(paymentDepositBean$$1.getCurrCode());
      parcel$$4 .writeInt(paymentDepositBean$$1.getEnabledSignType());
      parcel$$4 .writeString(paymentDepositBean$$1.getTypeName());
      parcel$$4 .writeInt(paymentDepositBean$$1.getType());
      // A null list writes size -1 and nothing else; an empty one writes 0, so read can
      // distinguish them.
      if (paymentDepositBean$$1.getParams() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(paymentDepositBean$$1.getParams().size());
        for (DocumentParam documentParam$$1 : paymentDepositBean$$1.getParams()) {
          DocumentParam$$Parcelable.write(documentParam$$1, parcel$$4, flags$$0, identityMap$$0);
        }
      }
      // The Date goes through Java serialization, and read casts it back, so the value must be a
      // Date or null.
      parcel$$4 .writeSerializable(paymentDepositBean$$1.getDateTimeIn());
      parcel$$4 .writeString(paymentDepositBean$$1.getLastStatusName());
      parcel$$4 .writeString(paymentDepositBean$$1.getAnswer());
      parcel$$4 .writeString(paymentDepositBean$$1.getCurrIso());
      // Each entry writes key then value, so 2 entries produce the int 2 followed by 4 strings.
      if (paymentDepositBean$$1.getParamsInMap() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(paymentDepositBean$$1.getParamsInMap().size());
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry$$1 : paymentDepositBean$$1.getParamsInMap().entrySet ()) {
          parcel$$4 .writeString(entry$$1.getKey());
          parcel$$4 .writeString(entry$$1.getValue());
        }
      }
      // The nullable sign type takes one or two ints: -1 for null, or 1 and the value, e.g. 1 then
      // 7.
      if (paymentDepositBean$$1.getSignType() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(1);
        parcel$$4 .writeInt(paymentDepositBean$$1.getSignType());
      }
      parcel$$4 .writeLong(paymentDepositBean$$1.getId());
      // The enum travels as its constant name, with a null string for a null status.
      java.lang.String value$$3 = paymentDepositBean$$1.getDocumentStatusForSort() == null ? null : paymentDepositBean$$1.getDocumentStatusForSort().name();
      parcel$$4 .writeString(value$$3);
      if (paymentDepositBean$$1.getActions() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(paymentDepositBean$$1.getActions().size());
        for (java.lang.String x$$5 : paymentDepositBean$$1.getActions()) {
          parcel$$4 .writeString(x$$5);
        }
      }
      parcel$$4 .writeInt(paymentDepositBean$$1.getLastStatus());
      parcel$$4 .writeString(paymentDepositBean$$1.getAccount());
      parcel$$4 .writeInt(paymentDepositBean$$1.getSignGroupCode());
      // Table rows delegate to TableObject$$Parcelable with the same IdentityCollection, so
      // identities stay unique across the whole payment.
      if (paymentDepositBean$$1.getTable() == null) {
        parcel$$4 .writeInt(-1);
      } else {
        parcel$$4 .writeInt(paymentDepositBean$$1.getTable().size());
        for (TableObject tableObject$$2 : paymentDepositBean$$1.getTable()) {
          TableObject$$Parcelable.write(tableObject$$2, parcel$$4, flags$$0, identityMap$$0);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PaymentDepositBean getParcel() {
    return paymentDepositBean$$0;
  }

  public static final Parcelable.Creator<PaymentDepositBean$$Parcelable> CREATOR = new Creator<PaymentDepositBean$$Parcelable>() {
    public PaymentDepositBean$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      // A fresh IdentityCollection per read matches the fresh one writeToParcel uses.
      return new PaymentDepositBean$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
    public PaymentDepositBean$$Parcelable[] newArray(int size) {
      return new PaymentDepositBean$$Parcelable[size];
    }
  };

  public static PaymentDepositBean read(android.os.Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$1.readInt();
    // A known identity returns the earlier instance; if the slot is only reserved, construction is
    // still in progress and the read aborts with ParcelerRuntimeException.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PaymentDepositBean) identityMap$$1.get(identity$$2));
    }
    // Reserving the slot and storing the new bean in it before reading nested objects lets them
    // resolve a back-reference to this payment.
    int identity$$3 = identityMap$$1.reserve();
    PaymentDepositBean paymentDepositBean$$3 = new PaymentDepositBean();
    identityMap$$1.put(identity$$3, paymentDepositBean$$3);
    // Setters run in exactly the order write emitted the getters; every readString or readInt
    // advances the parcel.
    paymentDepositBean$$3.setReceiverBankCode(parcel$$1.readString());
    paymentDepositBean$$3.setBankReceiverName(parcel$$1.readString());
    paymentDepositBean$$3.setReceiverName(parcel$$1.readString());
    paymentDepositBean$$3.setYnpThird(parcel$$1.readString());
    paymentDepositBean$$3.setReceiverUNN(parcel$$1.readString());
    paymentDepositBean$$3.setPayCode(parcel$$1.readString());
    paymentDepositBean$$3.setReceiverAccount(parcel$$1.readString());
    // Only 1 becomes true, matching the 1 or 0 written.
    paymentDepositBean$$3.setVal(parcel$$1.readInt() == 1);
    paymentDepositBean$$3.setAmount(parcel$$1.readDouble());
    paymentDepositBean$$3.setCurrCode(parcel$$1.readInt());
    paymentDepositBean$$3.setEnabledSignType(parcel$$1.readInt());
    paymentDepositBean$$3.setTypeName(parcel$$1.readString());
    paymentDepositBean$$3.setType(parcel$$1.readInt());
    int int$$20 = parcel$$1.readInt();
    java.util.List<DocumentParam> list$$4;
    if (int$$20 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<DocumentParam>(int$$20);
      for (int int$$21 = 0;int$$21 < int$$20; int$$21++) {
        DocumentParam documentParam$$2;
        documentParam$$2 = DocumentParam$$Parcelable.read(parcel$$1, identityMap$$1);
        list$$4 .add(documentParam$$2);
      }
    }
    paymentDepositBean$$3.setParams(list$$4);
    // The cast fails if the stored object is not a Date or null.
    java.util.Date date$$7 = (java.util.Date) parcel$$1.readSerializable();
    paymentDepositBean$$3.setDateTimeIn(date$$7);
    paymentDepositBean$$3.setLastStatusName(parcel$$1.readString());
    paymentDepositBean$$3.setAnswer(parcel$$1.readString());
    paymentDepositBean$$3.setCurrIso(parcel$$1.readString());
    int int$$25 = parcel$$1.readInt();
    java.util.Map<java.lang.String, java.lang.String> map$$1;
    if (int$$25 < 0) {
      map$$1 = null;
    } else {
      // Capacity comes from MapsUtil for the entry count just read.
      map$$1 = new java.util.HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(int$$25));
      for (int int$$26 = 0;int$$26 < int$$25; int$$26++) {
        String string$$11;
        string$$11 = parcel$$1.readString();
        String string$$12;
        string$$12 = parcel$$1.readString();
        map$$1 .put(string$$11, string$$12);
      }
    }
    paymentDepositBean$$3.setParamsInMap(map$$1);
    // The first readInt is the null marker; a second int is read only when the marker is not
    // negative.
    java.lang.Integer integer$$5 =  parcel$$1.readInt() < 0
      ? null : parcel$$1.readInt();
    paymentDepositBean$$3.setSignType(integer$$5);
    paymentDepositBean$$3.setId(parcel$$1.readLong());
    DocumentStatusForSort enumValue$$3;
    String value$$A =  parcel$$1.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that is not a DocumentStatusForSort
    // constant.
    enumValue$$3 = (value$$A == null ? null : Enum.valueOf(DocumentStatusForSort.class, value$$A));
    paymentDepositBean$$3.setDocumentStatusForSort(enumValue$$3);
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
    paymentDepositBean$$3.setActions(list$$5);
    paymentDepositBean$$3.setLastStatus(parcel$$1.readInt());
    paymentDepositBean$$3.setAccount(parcel$$1.readString());
    paymentDepositBean$$3.setSignGroupCode(parcel$$1.readInt());
    int int$$30 = parcel$$1.readInt();
    java.util.List<TableObject> list$$6;
    if (int$$30 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<TableObject>(int$$30);
      for (int int$$31 = 0;int$$31 < int$$30; int$$31++) {
        TableObject tableObject$$4;
        tableObject$$4 = TableObject$$Parcelable.read(parcel$$1, identityMap$$1);
        list$$6 .add(tableObject$$4);
      }
    }
    paymentDepositBean$$3.setTable(list$$6);
    // Also records the bean under the parcel's own identity so later references in the same stream
    // resolve to it.
    identityMap$$1.put(identity$$2, paymentDepositBean$$3);
    return paymentDepositBean$$3;
  }
}
