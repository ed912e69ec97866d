/*
 * Writes a TemplateBean into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance reached twice is written once and read back as one shared
 * object. The static write emits scalars, strings, nested DocumentParam and TableObject records, a
 * Date, a string map, a nullable Integer, an enum and a string list, in one fixed order. The
 * static read consumes that order exactly, so every change to write needs the matching change to
 * read. Nested records reuse the same tracker through DocumentParam$$Parcelable and
 * TableObject$$Parcelable.
 */
package by.st.bmobile.beans.payment.template;

import android.os.Parcel;
import android.os.Parcelable;

import by.st.bmobile.beans.documents.DocumentParam;
import by.st.bmobile.beans.documents.DocumentParam$$Parcelable;
import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.beans.payment.table.TableObject$$Parcelable;
import by.st.bmobile.enumes.documents.DocumentStatusForSort;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

public class TemplateBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.payment.template.TemplateBean>
{

  /**
   * The wrapped bean, returned unchanged by getParcel.
   */
  private by.st.bmobile.beans.payment.template.TemplateBean templateBean$$0;

  public TemplateBean$$Parcelable(by.st.bmobile.beans.payment.template.TemplateBean templateBean$$2) {
    templateBean$$0 = templateBean$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(templateBean$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.payment.template.TemplateBean templateBean$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityTracker$$0) {
    int identity$$0 = identityTracker$$0.getKey(templateBean$$1);
    // A tracked instance is written as its key alone; the reader maps that key back to the object
    // it already built.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      int identity$$1 = identityTracker$$0 .put(templateBean$$1);
      parcel$$1 .writeInt(identity$$1);
      parcel$$1 .writeString(templateBean$$1 .getName());
      parcel$$1 .writeString(templateBean$$1 .getYnpThird());
      parcel$$1 .writeString(templateBean$$1 .getPayCode());
      parcel$$1 .writeString(templateBean$$1 .getReceiverAccount());
      // The boolean is written as an int, 1 for true and 0 for false.
      parcel$$1 .writeInt(templateBean$$1 .isVal() ? 1 : 0);
      parcel$$1 .writeDouble(templateBean$$1 .getAmount());
      parcel$$1 .writeInt(templateBean$$1 .getCurrCode());
      parcel$$1 .writeInt(templateBean$$1 .getEnabledSignType());
      parcel$$1 .writeString(templateBean$$1 .getTypeName());
      parcel$$1 .writeInt(templateBean$$1 .getType());
      // Params are written as a count followed by one DocumentParam record each, or -1 when the
      // list is null. An empty list writes 0 and reads back as an empty list, not null.
      if (templateBean$$1 .getParams() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(templateBean$$1 .getParams().size());
        for (by.st.bmobile.beans.documents.DocumentParam docmentParam$$1 : templateBean$$1 .getParams()) {
          DocumentParam$$Parcelable.write(docmentParam$$1, parcel$$1, flags$$0, identityTracker$$0);
        }
      }
      // The date goes through Java serialization, and read casts the result back to
      // java.util.Date.
      parcel$$1 .writeSerializable(templateBean$$1 .getDateTimeIn());
      parcel$$1 .writeString(templateBean$$1 .getLastStatusName());
      parcel$$1 .writeString(templateBean$$1 .getAnswer());
      parcel$$1 .writeString(templateBean$$1 .getCurrIso());
      // Each entry is written as a key string then a value string, after the entry count. Two
      // entries give count 2 and then key, value, key, value in the map's iteration order.
      if (templateBean$$1 .getParamsInMap() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(templateBean$$1 .getParamsInMap().size());
        for (Map.Entry<java.lang.String, java.lang.String> e$$0 : templateBean$$1 .getParamsInMap().entrySet()) {
          parcel$$1 .writeString(e$$0 .getKey());
          parcel$$1 .writeString(e$$0 .getValue());
        }
      }
      // The nullable Integer gets a presence marker, -1 for null or 1 followed by the value, so
      // null survives the round trip. A value of 5 is written as 1 then 5.
      if (templateBean$$1 .getSignType() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(templateBean$$1 .getSignType());
      }
      parcel$$1 .writeLong(templateBean$$1 .getId());
      by.st.bmobile.enumes.documents.DocumentStatusForSort documentStatusForSort$$1 = templateBean$$1 .getDocumentStatusForSort();
      // The enum travels by its constant name, or as a null string when unset.
      parcel$$1 .writeString((documentStatusForSort$$1 == null)?null:documentStatusForSort$$1 .name());
      if (templateBean$$1 .getActions() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(templateBean$$1 .getActions().size());
        for (java.lang.String e$$1 : templateBean$$1 .getActions()) {
          parcel$$1 .writeString(e$$1);
        }
      }
      parcel$$1 .writeInt(templateBean$$1 .getLastStatus());
      parcel$$1 .writeString(templateBean$$1 .getAccount());
      parcel$$1 .writeInt(templateBean$$1 .getSignGroupCode());
      // Table rows use the same count-or-minus-one scheme, and each row shares this tracker so
      // repeated TableObject instances stay shared.
      if (templateBean$$1 .getTable() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(templateBean$$1 .getTable().size());
        for (by.st.bmobile.beans.payment.table.TableObject tableObject$$1 : templateBean$$1 .getTable()) {
          TableObject$$Parcelable.write(tableObject$$1, parcel$$1, flags$$0, identityTracker$$0);
        }
      }
    }
  }

  public int describeContents() {
    return  0;
  }

  public by.st.bmobile.beans.payment.template.TemplateBean getParcel() {
    return templateBean$$0;
  }

  public static final  Creator<TemplateBean$$Parcelable> CREATOR = new Creator<TemplateBean$$Parcelable>() {


    public TemplateBean$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TemplateBean$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public TemplateBean$$Parcelable[] newArray(int size) {
      return new TemplateBean$$Parcelable[size];
    }

  }
  ;

  public static by.st.bmobile.beans.payment.template.TemplateBean read(Parcel parcel$$4, IdentityCollection identityTracker$$1) {
    int identity$$2 = parcel$$4 .readInt();
    // A known key returns the shared object, unless that key is still reserved by an object under
    // construction. That case is a reference loop, which cannot be finished, so it throws.
    if (identityTracker$$1 .containsKey(identity$$2)) {
      if (identityTracker$$1 .isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.payment.template.TemplateBean) identityTracker$$1 .get(identity$$2) );
    }
    int identity$$3 = identityTracker$$1 .reserve();
    by.st.bmobile.beans.payment.template.TemplateBean templateBean$$3 = new by.st.bmobile.beans.payment.template.TemplateBean();
    // The empty bean is registered before its fields are read, so nested records that refer back
    // to it can receive this instance.
    identityTracker$$1 .put(identity$$3, templateBean$$3);
    templateBean$$3 .setName(parcel$$4 .readString());
    templateBean$$3 .setYnpThird(parcel$$4 .readString());
    templateBean$$3 .setPayCode(parcel$$4 .readString());
    templateBean$$3 .setReceiverAccount(parcel$$4 .readString());
    int int$$10 = parcel$$4 .readInt();
    // Only exactly 1 restores true; any other int gives false.
    templateBean$$3 .setVal(int$$10 == 1);
    templateBean$$3 .setAmount(parcel$$4 .readDouble());
    templateBean$$3 .setCurrCode(parcel$$4 .readInt());
    templateBean$$3 .setEnabledSignType(parcel$$4 .readInt());
    templateBean$$3 .setTypeName(parcel$$4 .readString());
    templateBean$$3 .setType(parcel$$4 .readInt());
    List<DocumentParam> list$$0;
    int int$$11 = parcel$$4 .readInt();
    if (int$$11 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<DocumentParam>(int$$11);
      for (int int$$12 = 0; int$$12 < int$$11; int$$12++) {
        by.st.bmobile.beans.documents.DocumentParam docmentParam$$2 = DocumentParam$$Parcelable.read(parcel$$4, identityTracker$$1);
        list$$0 .add(docmentParam$$2);
      }
    }
    templateBean$$3 .setParams(list$$0);
    templateBean$$3 .setDateTimeIn(((java.util.Date) parcel$$4 .readSerializable() ));
    templateBean$$3 .setLastStatusName(parcel$$4 .readString());
    templateBean$$3 .setAnswer(parcel$$4 .readString());
    templateBean$$3 .setCurrIso(parcel$$4 .readString());
    Map<java.lang.String, java.lang.String> map$$0;
    int int$$13 = parcel$$4 .readInt();
    // A negative count, such as the -1 written for a null map, restores null.
    if (int$$13 < 0) {
      map$$0 = null;
    } else {
      // The map is presized from the count through MapsUtil.
      map$$0 = new HashMap<java.lang.String, java.lang.String>(MapsUtil.initialHashMapCapacity(int$$13));
      for (int int$$14 = 0; int$$14 < int$$13; int$$14++) {
        java.lang.String key$$0 = parcel$$4 .readString();
        String value$$0 = parcel$$4 .readString();
        map$$0 .put(key$$0, value$$0);
      }
    }
    templateBean$$3 .setParamsInMap(map$$0);
    int int$$15 = parcel$$4 .readInt();
    // The second int is read only when the marker is non-negative, which mirrors write: -1 alone
    // means null, while 1 and 5 give Integer 5.
    Integer integer$$0 = (int$$15 < 0) ? null: Integer.valueOf(parcel$$4 .readInt());
    templateBean$$3 .setSignType(integer$$0);
    templateBean$$3 .setId(parcel$$4 .readLong());
    java.lang.String enumName$$1 = parcel$$4 .readString();
    // valueOf throws IllegalArgumentException if the name matches no DocumentStatusForSort
    // constant, so renaming a constant breaks reading of parcels written under the old name.
    DocumentStatusForSort documentStatusForSort$$2 = (enumName$$1 == null)?null:(DocumentStatusForSort.valueOf(enumName$$1));
    templateBean$$3 .setDocumentStatusForSort(documentStatusForSort$$2);
    List<String> list$$1;
    int int$$16 = parcel$$4 .readInt();
    // Strings in the actions list are read one by one in written order, and a negative count gives
    // null.
    if (int$$16 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<java.lang.String>(int$$16);
      for (int int$$17 = 0; int$$17 < int$$16; int$$17++) {
        java.lang.String e$$3 = parcel$$4 .readString();
        list$$1 .add(e$$3);
      }
    }
    templateBean$$3 .setActions(list$$1);
    templateBean$$3 .setLastStatus(parcel$$4 .readInt());
    templateBean$$3 .setAccount(parcel$$4 .readString());
    templateBean$$3 .setSignGroupCode(parcel$$4 .readInt());
    List<TableObject> list$$2;
    int int$$18 = parcel$$4 .readInt();
    if (int$$18 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<by.st.bmobile.beans.payment.table.TableObject>(int$$18);
      // Each row is rebuilt through TableObject$$Parcelable.read with the shared tracker. A row
      // already seen earlier in this parcel comes back as the same instance.
      for (int int$$19 = 0; int$$19 < int$$18; int$$19++) {
        by.st.bmobile.beans.payment.table.TableObject tableObject$$3 = TableObject$$Parcelable.read(parcel$$4, identityTracker$$1);
        list$$2 .add(tableObject$$3);
      }
    }
    templateBean$$3 .setTable(list$$2);
    // The finished bean is stored under the key read from the parcel, so later references to that
    // key resolve to it.
    identityTracker$$1 .put(identity$$2, templateBean$$3);
    return templateBean$$3;
  }

}
