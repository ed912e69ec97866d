/*
 * Writes a DocumentBean into an Android Parcel and rebuilds it from one, so a document can travel
 * between components as a Parcelable. write and read must visit the fields in exactly the same
 * order. Each nullable collection is prefixed with its size, or with -1 for null. Nested
 * DocumentParam and TableObject items go through their own write/read calls with the same
 * IdentityCollection, which gives each instance an integer id. An instance met again is therefore
 * written as just its id and read back as the same object.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.beans.payment.table.TableObject$$Parcelable;
import by.st.bmobile.enumes.documents.DocumentStatusForSort;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;

public class DocumentBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentBean> {

  /**
   * The bean passed in, or the one rebuilt by CREATOR; getParcel hands back this exact reference.
   */
  private DocumentBean documentBean;

  public DocumentBean$$Parcelable(DocumentBean bean) {
    documentBean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write means identity ids are shared only within
    // this one parcel.
    write(documentBean, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static void write(DocumentBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for a bean not yet written; any other value means this instance already went
    // out earlier in the same parcel, so only its id is written and read resolves it to that
    // earlier object.
    int identity = identityMap.getKey(bean);
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Registers the bean before its fields, so nested items that point back to it are written as
      // ids.
      parcel.writeInt(identityMap.put(bean));
      // Boolean stored as int 1/0; read treats only 1 as true.
      parcel.writeInt(bean.isVal() ? 1 : 0);
      parcel.writeDouble(bean.getAmount());
      parcel.writeInt(bean.getCurrCode());
      parcel.writeInt(bean.getEnabledSignType());
      parcel.writeString(bean.getTypeName());
      parcel.writeInt(bean.getType());
      // Size prefix: -1 marks null and 0 an empty list, so read restores null and empty as
      // different values.
      if(bean.getParams() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getParams().size());
        for(by.st.bmobile.beans.documents.DocumentParam param: bean.getParams()) {
          DocumentParam$$Parcelable.write(param, parcel, flags, identityMap);
        }
      }
      // The Date goes through Java serialization; null is allowed and comes back as null.
      parcel.writeSerializable(bean.getDateTimeIn());
      parcel.writeString(bean.getLastStatusName());
      parcel.writeString(bean.getAnswer());
      parcel.writeString(bean.getCurrIso());
      if(bean.getParamsInMap() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getParamsInMap().size());
        for(java.util.Map.Entry<String, String> entry: bean.getParamsInMap().entrySet()) {
          parcel.writeString(entry.getKey());
          parcel.writeString(entry.getValue());
        }
      }
      // Boxed Integer: -1 alone for null, otherwise the marker 1 followed by the value, so two
      // ints in total.
      if(bean.getSignType() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(bean.getSignType());
      }
      parcel.writeLong(bean.getId());
      by.st.bmobile.enumes.documents.DocumentStatusForSort statusForSort = bean.getDocumentStatusForSort();
      // Enum stored by constant name; read uses Enum.valueOf, which throws
      // IllegalArgumentException for a name that no longer exists.
      parcel.writeString(statusForSort == null ? null : statusForSort.name());
      if(bean.getActions() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getActions().size());
        for(String action: bean.getActions()) {
          parcel.writeString(action);
        }
      }
      parcel.writeInt(bean.getLastStatus());
      parcel.writeString(bean.getAccount());
      parcel.writeInt(bean.getSignGroupCode());
      // Table rows share the identity map, so a TableObject that appears twice in the list is
      // written in full only once.
      if(bean.getTable() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(bean.getTable().size());
        for(by.st.bmobile.beans.payment.table.TableObject tableObject: bean.getTable()) {
          TableObject$$Parcelable.write(tableObject, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public by.st.bmobile.beans.documents.DocumentBean getParcel() {
    return documentBean;
  }

  public static final Parcelable.Creator<DocumentBean$$Parcelable> CREATOR = new Creator<DocumentBean$$Parcelable>() {


    @Override
    public DocumentBean$$Parcelable[] newArray(int size) {
      return new DocumentBean$$Parcelable[size];
    }

    @Override
    public DocumentBean$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts a new IdentityCollection, matching the fresh one that writeToParcel
      // used.
      return new DocumentBean$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static by.st.bmobile.beans.documents.DocumentBean read(Parcel parcel, IdentityCollection identityMap) {
    // The first int is always the identity that write emitted; if it is already known, no field
    // data follows and the stored instance is returned.
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)) {
      if(identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (DocumentBean) identityMap.get(identity);
      }
    } else {
      // Putting the empty bean under the reserved id before any field is read lets a nested
      // back-reference to this document resolve to the partly filled bean.
      int reservedId = identityMap.reserve();
      DocumentBean bean = new DocumentBean();
      identityMap.put(reservedId, bean);
      // Reads mirror write field for field; adding or reordering a field on only one side shifts
      // every later value.
      bean.setVal(parcel.readInt() == 1);
      bean.setAmount(parcel.readDouble());
      bean.setCurrCode(parcel.readInt());
      bean.setEnabledSignType(parcel.readInt());
      bean.setTypeName(parcel.readString());
      bean.setType(parcel.readInt());
      int paramsSize = parcel.readInt();
      List<DocumentParam> params;
      // A negative size is the null marker from write.
      if(paramsSize < 0) {
        params = null;
      } else {
        params = new ArrayList<>(paramsSize);
        for(int i = 0; i < paramsSize; i++) {
          params.add(DocumentParam$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setParams(params);
      bean.setDateTimeIn((Date) parcel.readSerializable());
      bean.setLastStatusName(parcel.readString());
      bean.setAnswer(parcel.readString());
      bean.setCurrIso(parcel.readString());
      int mapSize = parcel.readInt();
      Map<String, String> paramsInMap;
      if(mapSize < 0) {
        paramsInMap = null;
      } else {
        // The capacity comes from MapsUtil, sized for mapSize entries.
        paramsInMap = new HashMap<>(MapsUtil.initialHashMapCapacity(mapSize));
        for(int i = 0; i < mapSize; i++) {
          String key = parcel.readString();
          String value = parcel.readString();
          paramsInMap.put(key, value);
        }
      }
      bean.setParamsInMap(paramsInMap);
      // The condition reads the marker first and only then, when it is not negative, the value,
      // consuming two ints for a present signType and one for null.
      Integer signType = parcel.readInt() < 0 ? null : parcel.readInt();
      bean.setSignType(signType);
      bean.setId(parcel.readLong());
      String statusName = parcel.readString();
      bean.setDocumentStatusForSort(statusName == null ? null : Enum.valueOf(DocumentStatusForSort.class, statusName));
      int actionsSize = parcel.readInt();
      List<String> actions;
      if(actionsSize < 0) {
        actions = null;
      } else {
        actions = new ArrayList<>(actionsSize);
        for(int i = 0; i < actionsSize; i++) {
          actions.add(parcel.readString());
        }
      }
      bean.setActions(actions);
      bean.setLastStatus(parcel.readInt());
      bean.setAccount(parcel.readString());
      bean.setSignGroupCode(parcel.readInt());
      int tableSize = parcel.readInt();
      List<TableObject> table;
      if(tableSize < 0) {
        table = null;
      } else {
        table = new ArrayList<>(tableSize);
        for(int i = 0; i < tableSize; i++) {
          table.add(TableObject$$Parcelable.read(parcel, identityMap));
        }
      }
      bean.setTable(table);
      DocumentBean result = bean;
      // Also records the bean under the id read from the stream, so later references to it in this
      // parcel resolve to this object.
      identityMap.put(identity, result);
      return result;
    }
  }
}
