/*
 * Writes a DepositBean into an Android Parcel and reads it back, covering both the deposit fields
 * and those inherited from the document bean. writeToParcel and CREATOR each start a fresh
 * identity tracker and defer to the static write and read. The nested wrappers for DocumentParam
 * and TableObject share that tracker, so an object repeated within one parcel is written once and
 * restored as one instance. The format is positional: read must consume values in exactly the
 * order write produced them, so adding, removing or reordering a field means changing both methods
 * together. Nullable boxed values carry a -1/1 marker int, and collections carry a size or -1.
 */
package by.st.bmobile.beans.documents;

public class DepositBean$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<DepositBean>
{


  /**
   * Android finds this static field by name to rebuild the wrapper; each rebuild uses its own
   * tracker.
   */
  public static final android.os.Parcelable.Creator<DepositBean$$Parcelable> CREATOR = (new android.os.Parcelable.Creator<DepositBean$$Parcelable>() {


    public DepositBean$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
        return new DepositBean$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
    }

    public DepositBean$$Parcelable[] newArray(int size) {
      return new DepositBean$$Parcelable[size];
    }

  });


  private DepositBean depositBean$$0;


  public DepositBean$$Parcelable(DepositBean depositBean$$2) {
      depositBean$$0 = depositBean$$2;
  }


  /**
   * A fresh tracker here means identity sharing spans only this one parcel.
   */
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
      write(depositBean$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }


  /**
   * Writes the instance id and then, only the first time the tracker sees this instance, every
   * field in a fixed order.
   */
  public static void write(DepositBean depositBean$$3, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identityTracker$$0) {
    int identity = identityTracker$$0.getKey(depositBean$$3);
    if (identity != -1) {
        parcel$$1.writeInt(identity);
    } else {
        parcel$$1.writeInt(identityTracker$$0.put(depositBean$$3));
        // Strings and Serializable values such as BigDecimal and Date carry their own null
        // handling in the Parcel, so they need no marker.
        parcel$$1.writeString(depositBean$$3.getDocNum());
        parcel$$1.writeSerializable(depositBean$$3.getRest());
        parcel$$1.writeSerializable(depositBean$$3.getEndDate());
        // Nullable Integer: -1 alone means null, otherwise 1 is followed by the value, so 5 is
        // written as 1, 5 and null as -1.
        if (depositBean$$3.getDdReplenishmentRight() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(depositBean$$3.getDdReplenishmentRight());
        }
        parcel$$1.writeSerializable(depositBean$$3.getDocDate());
        if (depositBean$$3.getEntityID() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeLong(depositBean$$3.getEntityID());
        }
        parcel$$1.writeSerializable(depositBean$$3.getPartialWithdrawallDate());
        parcel$$1.writeString(depositBean$$3.getStdCntrKindName());
        parcel$$1.writeSerializable(depositBean$$3.getMaxDepositSum());
        parcel$$1.writeSerializable(depositBean$$3.getBeginDate());
        parcel$$1.writeSerializable(depositBean$$3.getIrreducibleRest());
        parcel$$1.writeSerializable(depositBean$$3.getServerDate());
        parcel$$1.writeString(depositBean$$3.getEndWarning());
        parcel$$1.writeString(depositBean$$3.getStdCntrKind());
        // Boolean with a presence marker: true becomes 1, 1, false becomes 1, 0 and null becomes
        // -1.
        if (depositBean$$3.getIsGoodAccount() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(depositBean$$3.getIsGoodAccount() ? 1 : 0);
        }
        parcel$$1.writeString(depositBean$$3.getCurrISO());
        if (depositBean$$3.getIsGoodDocNum() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(depositBean$$3.getIsGoodDocNum() ? 1 : 0);
        }
        if (depositBean$$3.getPercRate() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeDouble(depositBean$$3.getPercRate());
        }
        // isVal is a primitive, so it needs no marker and is stored as 1 or 0.
        parcel$$1.writeInt(depositBean$$3.isVal() ? 1 : 0);
        parcel$$1.writeInt(depositBean$$3.getCurrCode());
        parcel$$1.writeInt(depositBean$$3.getEnabledSignType());
        // A list is written as its size followed by each element, or as -1 for null, so an empty
        // list (0) comes back empty rather than null; each DocumentParam goes through its own
        // wrapper with the shared tracker.
        if (depositBean$$3.getParams() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(depositBean$$3.getParams().size());
            for (DocumentParam documentParam$$0 : depositBean$$3.getParams()) {
                DocumentParam$$Parcelable.write(documentParam$$0, parcel$$1, flags$$1, identityTracker$$0);
            }
        }
        parcel$$1.writeString(depositBean$$3.getLastStatusName());
        parcel$$1.writeString(depositBean$$3.getAnswer());
        // After the size, entries go out as key then value in the map's iteration order; a null
        // map is written as -1.
        if (depositBean$$3.getParamsInMap() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(depositBean$$3.getParamsInMap().size());
            java.util.Iterator<java.util.Map.Entry<java.lang.String, java.lang.String>> iterator$$3 = depositBean$$3.getParamsInMap().entrySet().iterator();
            while (iterator$$3.hasNext()) {
                java.util.Map.Entry<java.lang.String, java.lang.String> stringStringEntry$$0 = iterator$$3.next();
                parcel$$1.writeString(stringStringEntry$$0.getKey());
                parcel$$1.writeString(stringStringEntry$$0.getValue());
            }
        }
        if (depositBean$$3.getSignType() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(depositBean$$3.getSignType());
        }
        // The id is written as a plain long with no marker.
        parcel$$1.writeLong(depositBean$$3.getId());
        by.st.bmobile.enumes.documents.DocumentStatusForSort documentStatusForSort$$0 = depositBean$$3.getDocumentStatusForSort();
        // The sort status enum is stored by constant name, and null becomes a null string.
        parcel$$1.writeString(documentStatusForSort$$0 == null ? null : documentStatusForSort$$0.name());
        parcel$$1.writeString(depositBean$$3.getAccount());
        parcel$$1.writeInt(depositBean$$3.getSignGroupCode());
        // Table rows use the same size-then-elements layout as params.
        if (depositBean$$3.getTable() == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(depositBean$$3.getTable().size());
            java.util.Iterator<by.st.bmobile.beans.payment.table.TableObject> iterator$$5 = depositBean$$3.getTable().iterator();
            while (iterator$$5.hasNext()) {
                by.st.bmobile.beans.payment.table.TableObject tableObject$$0 = iterator$$5.next();
                by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(tableObject$$0, parcel$$1, flags$$1, identityTracker$$0);
            }
        }
    }
  }


  public int describeContents() {
    return 0;
  }


  public DepositBean getParcel() {
      return depositBean$$0;
  }


  /**
   * The deposit is created empty and registered under its reserved id before any field is read. A
   * nested DocumentParam or TableObject that points back at this deposit therefore gets the partly
   * filled object instead of a loop error.
   */
  public static DepositBean read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityTracker$$1) {
    int parcelableId = parcel$$3.readInt();
    // An id already present returns the earlier instance; a still-reserved id means a
    // constructor-built object that is still being read is referenced again, and reading cannot go
    // on.
    if (identityTracker$$1.containsKey(parcelableId)) {
        if (identityTracker$$1.isReserved(parcelableId))
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (DepositBean) identityTracker$$1.get(parcelableId);
    }

    int id$$1 = identityTracker$$1.reserve();
    DepositBean depositBean$$1 = new DepositBean();
    identityTracker$$1.put(id$$1, depositBean$$1);
    depositBean$$1.setDocNum(parcel$$3.readString());
    depositBean$$1.setRest((java.math.BigDecimal)parcel$$3.readSerializable());
    depositBean$$1.setEndDate((java.util.Date)parcel$$3.readSerializable());
      // Mirrors the write side: a negative marker means null, otherwise the value follows.
      int int$$0 = parcel$$3.readInt();
      java.lang.Integer integer$$0;
      if (int$$0 < 0) {
          integer$$0 = null;
      } else {
          integer$$0 = parcel$$3.readInt();
      }
    depositBean$$1.setDdReplenishmentRight(integer$$0);
    depositBean$$1.setDocDate((java.util.Date)parcel$$3.readSerializable());
      int int$$1 = parcel$$3.readInt();
      java.lang.Long long$$0;
      if (int$$1 < 0) {
          long$$0 = null;
      } else {
          long$$0 = parcel$$3.readLong();
      }
    depositBean$$1.setEntityID(long$$0);
    depositBean$$1.setPartialWithdrawallDate((java.util.Date)parcel$$3.readSerializable());
    depositBean$$1.setStdCntrKindName(parcel$$3.readString());
    depositBean$$1.setMaxDepositSum((java.math.BigDecimal)parcel$$3.readSerializable());
    depositBean$$1.setBeginDate((java.util.Date)parcel$$3.readSerializable());
    depositBean$$1.setIrreducibleRest((java.math.BigDecimal)parcel$$3.readSerializable());
    depositBean$$1.setServerDate((java.util.Date)parcel$$3.readSerializable());
    depositBean$$1.setEndWarning(parcel$$3.readString());
    depositBean$$1.setStdCntrKind(parcel$$3.readString());
      int int$$2 = parcel$$3.readInt();
      java.lang.Boolean boolean$$0;
      if (int$$2 < 0) {
          boolean$$0 = null;
      } else {
          // Only 1 reads as true; any other value after the marker gives false.
          boolean$$0 = parcel$$3.readInt() == 1;
      }
    depositBean$$1.setIsGoodAccount(boolean$$0);
    depositBean$$1.setCurrISO(parcel$$3.readString());
      int int$$3 = parcel$$3.readInt();
      java.lang.Boolean boolean$$1;
      if (int$$3 < 0) {
          boolean$$1 = null;
      } else {
          boolean$$1 = parcel$$3.readInt() == 1;
      }
    depositBean$$1.setIsGoodDocNum(boolean$$1);
      int int$$4 = parcel$$3.readInt();
      java.lang.Double double$$0;
      if (int$$4 < 0) {
          double$$0 = null;
      } else {
          double$$0 = parcel$$3.readDouble();
      }
    depositBean$$1.setPercRate(double$$0);
    // These primitives were written without a marker, so they are read directly.
    depositBean$$1.setVal(parcel$$3.readInt() == 1);
    depositBean$$1.setCurrCode(parcel$$3.readInt());
    depositBean$$1.setEnabledSignType(parcel$$3.readInt());
      int int$$5 = parcel$$3.readInt();
      java.util.ArrayList<DocumentParam> arrayList$$0;
      if (int$$5 < 0) {
          arrayList$$0 = null;
      } else {
          // The list is sized to the count read, and elements are added at their index in write
          // order.
          arrayList$$0 = new java.util.ArrayList<DocumentParam>(int$$5);
          for (int i$$0 = 0; i$$0 < int$$5; i$$0++) {
              DocumentParam documentParam$$2;
              documentParam$$2 = DocumentParam$$Parcelable.read(parcel$$3, identityTracker$$1);
              arrayList$$0.add(i$$0, documentParam$$2);
          }
      }
    depositBean$$1.setParams(arrayList$$0);
    depositBean$$1.setLastStatusName(parcel$$3.readString());
    depositBean$$1.setAnswer(parcel$$3.readString());
      int int$$6 = parcel$$3.readInt();
      java.util.HashMap<java.lang.String, java.lang.String> stringStringHashMap$$0;
      if (int$$6 < 0) {
          stringStringHashMap$$0 = null;
      } else {
          // Capacity comes from MapsUtil for the entry count; because the result is a HashMap, the
          // order after reading is HashMap order, not the order in which entries were written.
          stringStringHashMap$$0 = new java.util.HashMap<java.lang.String, java.lang.String>(org.parceler.MapsUtil.initialHashMapCapacity(int$$6));
          for (int i$$1 = 0; i$$1 < int$$6; i$$1++) {
              java.lang.String key$$0;
              java.lang.String value$$0;
              key$$0 = parcel$$3.readString();
              value$$0 = parcel$$3.readString();
              stringStringHashMap$$0.put(key$$0, value$$0);
          }
      }
    depositBean$$1.setParamsInMap(stringStringHashMap$$0);
      int int$$7 = parcel$$3.readInt();
      java.lang.Integer integer$$1;
      if (int$$7 < 0) {
          integer$$1 = null;
      } else {
          integer$$1 = parcel$$3.readInt();
      }
    depositBean$$1.setSignType(integer$$1);
    depositBean$$1.setId(parcel$$3.readLong());
    java.lang.String temp$$1 = parcel$$3.readString();
    // Enum.valueOf throws if the stored name matches no DocumentStatusForSort constant, for
    // example when a constant was renamed between writing and reading.
    depositBean$$1.setDocumentStatusForSort(temp$$1 == null ? null : Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class, temp$$1));
    depositBean$$1.setAccount(parcel$$3.readString());
    depositBean$$1.setSignGroupCode(parcel$$3.readInt());
      int int$$8 = parcel$$3.readInt();
      java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject> arrayList$$1;
      if (int$$8 < 0) {
          arrayList$$1 = null;
      } else {
          arrayList$$1 = new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(int$$8);
          for (int i$$2 = 0; i$$2 < int$$8; i$$2++) {
              by.st.bmobile.beans.payment.table.TableObject tableObject$$1;
              // Each row is read with the shared tracker, so a row written once but referenced
              // twice comes back as one object.
              tableObject$$1 = (by.st.bmobile.beans.payment.table.TableObject)by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel$$3, identityTracker$$1);
              arrayList$$1.add(i$$2, tableObject$$1);
          }
      }
    depositBean$$1.setTable(arrayList$$1);
    // Also registers the bean under the id from the parcel, so later references to it in the same
    // parcel return this instance.
    identityTracker$$1.put(parcelableId, depositBean$$1);
    return depositBean$$1;
  }

}
