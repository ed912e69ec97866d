/*
 * Flattens a DocumentSalaryBean into an Android Parcel and rebuilds it, tracking instances with
 * Parceler's IdentityCollection. write emits an instance id and then every field in one fixed
 * order, and read consumes the same values in exactly that order, so any field added, removed or
 * moved must change both methods at the same position. Nested DocumentParam and TableObject items
 * go through their own wrappers with the same IdentityCollection, so an object reached twice
 * within one parcel is written once and afterwards only as its id. Lists and maps are prefixed by
 * their size, with -1 marking null.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class DocumentSalaryBean$$Parcelable
        implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentSalaryBean> {

  /**
   * Bean being wrapped; getParcel hands back this same instance, and createFromParcel fills it
   * from read.
   */
  private by.st.bmobile.beans.documents.DocumentSalaryBean documentSalaryBean;

  public DocumentSalaryBean$$Parcelable(
      by.st.bmobile.beans.documents.DocumentSalaryBean documentSalaryBean) {
    this.documentSalaryBean = documentSalaryBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new IdentityCollection, matching the new one created in
    // createFromParcel, so ids only have meaning inside one parcel.
    write(documentSalaryBean, parcel, flags, new IdentityCollection());
  }

  public static void write(by.st.bmobile.beans.documents.DocumentSalaryBean documentSalaryBean,
      Parcel parcel, int flags, IdentityCollection identity) {
    // An instance already written is stored only as a reference to its id
    int existingId = identity.getKey(documentSalaryBean);
    if (existingId != -1) {
      parcel.writeInt(existingId);
    } else {
      // The id is written before the fields so that read can register the new bean under it before
      // reading nested items that may point back to it.
      int newId = identity.put(documentSalaryBean);
      parcel.writeInt(newId);
      parcel.writeString(documentSalaryBean.getEnrollmentTypeBeanName());
      parcel.writeString(documentSalaryBean.getNazn_9pp());
      // Booleans travel as 1 or 0; read treats only 1 as true.
      parcel.writeInt(documentSalaryBean.isObligationContain() ? 1 : 0);
      parcel.writeInt(documentSalaryBean.isVal() ? 1 : 0);
      parcel.writeDouble(documentSalaryBean.getAmount());
      parcel.writeInt(documentSalaryBean.getCurrCode());
      parcel.writeInt(documentSalaryBean.getEnabledSignType());
      parcel.writeInt(documentSalaryBean.getType());
      // -1 marks a null list and 0 an empty one, so read can restore the difference; each item
      // follows the count.
      if (documentSalaryBean.getParams() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(documentSalaryBean.getParams().size());
        for (by.st.bmobile.beans.documents.DocumentParam documentParam : documentSalaryBean.getParams()) {
          by.st.bmobile.beans.documents.DocumentParam$$Parcelable.write(documentParam, parcel, flags, identity);
        }
      }
      // The Date goes through Java serialization, and read casts it back to java.util.Date.
      parcel.writeSerializable(documentSalaryBean.getDateTimeIn());
      parcel.writeString(documentSalaryBean.getLastStatusName());
      parcel.writeString(documentSalaryBean.getAnswer());
      parcel.writeString(documentSalaryBean.getCurrIso());
      if (documentSalaryBean.getParamsInMap() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(documentSalaryBean.getParamsInMap().size());
        // Each entry is a key string followed by its value string, in the map's iteration order;
        // read puts them back into a HashMap, so that order is not kept.
        for (java.util.Map.Entry<java.lang.String,java.lang.String> entry : documentSalaryBean.getParamsInMap().entrySet()) {
          parcel.writeString(entry.getKey());
          parcel.writeString(entry.getValue());
        }
      }
      // A nullable Integer is written as -1 alone when null, or as 1 followed by the value; read
      // must consume the marker first and the value only when the marker is not negative.
      if (documentSalaryBean.getSignType() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSalaryBean.getSignType());
      }
      parcel.writeLong(documentSalaryBean.getId());
      Enum documentStatusForSort = documentSalaryBean.getDocumentStatusForSort();
      // The enum is stored by its name and looked up in DocumentStatusForSort on read; a name not
      // in that enum makes Enum.valueOf throw IllegalArgumentException.
      parcel.writeString(documentStatusForSort == null ? null : documentStatusForSort.name());
      if (documentSalaryBean.getActions() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(documentSalaryBean.getActions().size());
        for (java.lang.String action : documentSalaryBean.getActions()) {
          parcel.writeString(action);
        }
      }
      parcel.writeInt(documentSalaryBean.getLastStatus());
      parcel.writeString(documentSalaryBean.getAccount());
      parcel.writeInt(documentSalaryBean.getSignGroupCode());
      if (documentSalaryBean.getTable() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(documentSalaryBean.getTable().size());
        for (by.st.bmobile.beans.payment.table.TableObject tableObject : documentSalaryBean.getTable()) {
          by.st.bmobile.beans.payment.table.TableObject$$Parcelable.write(tableObject, parcel, flags, identity);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.documents.DocumentSalaryBean getParcel() {
    return documentSalaryBean;
  }

  /**
   * Android calls createFromParcel to rebuild the wrapper; each call starts a new
   * IdentityCollection, so references are resolved only within that one parcel.
   */
  public static final Parcelable.Creator<DocumentSalaryBean$$Parcelable> CREATOR = new Parcelable.Creator<DocumentSalaryBean$$Parcelable>() {
    @Override
    public DocumentSalaryBean$$Parcelable createFromParcel(Parcel parcel) {
      return new DocumentSalaryBean$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override
    public DocumentSalaryBean$$Parcelable[] newArray(int size) {
      return new DocumentSalaryBean$$Parcelable[size];
    }
  };

  /**
   * Reads the id first. An id already completed returns the instance built earlier, so shared
   * references come back as one object; an id still reserved means that bean is still being built,
   * so it throws. A new id builds a fresh bean and reads the fields in write's order. Example: a
   * TableObject written under id n and later met again as n alone ends up as the same object in
   * both places.
   */
  public static by.st.bmobile.beans.documents.DocumentSalaryBean read(Parcel parcel,
      IdentityCollection identity) {
    int id = parcel.readInt();
    if (identity.containsKey(id)) {
      if (identity.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.documents.DocumentSalaryBean) identity.get(id);
      }
    } else {
      int reservedId = identity.reserve();
      by.st.bmobile.beans.documents.DocumentSalaryBean documentSalaryBean = new by.st.bmobile.beans.documents.DocumentSalaryBean();
      // Registering the bean before any nested read keeps its slot taken while DocumentParam and
      // TableObject items are read with the same IdentityCollection.
      identity.put(reservedId, documentSalaryBean);
      documentSalaryBean.setEnrollmentTypeBeanName(parcel.readString());
      documentSalaryBean.setNazn_9pp(parcel.readString());
      documentSalaryBean.setObligationContain(parcel.readInt() == 1);
      documentSalaryBean.setVal(parcel.readInt() == 1);
      documentSalaryBean.setAmount(parcel.readDouble());
      documentSalaryBean.setCurrCode(parcel.readInt());
      documentSalaryBean.setEnabledSignType(parcel.readInt());
      documentSalaryBean.setType(parcel.readInt());
      int paramsSize = parcel.readInt();
      java.util.List<by.st.bmobile.beans.documents.DocumentParam> params;
      // A negative count is the null marker written by write; zero gives an empty list.
      if (paramsSize < 0) {
        params = null;
      } else {
        by.st.bmobile.beans.documents.DocumentParam[] paramArray = new by.st.bmobile.beans.documents.DocumentParam[paramsSize];
        for (int i = 0; i < paramsSize; i++) {
          paramArray[i] = by.st.bmobile.beans.documents.DocumentParam$$Parcelable.read(parcel, identity);
        }
        // Copying into an ArrayList gives a resizable list; Arrays.asList alone is fixed-size.
        params = new java.util.ArrayList<by.st.bmobile.beans.documents.DocumentParam>(java.util.Arrays.asList(paramArray));
      }
      documentSalaryBean.setParams(params);
      documentSalaryBean.setDateTimeIn((java.util.Date) parcel.readSerializable());
      documentSalaryBean.setLastStatusName(parcel.readString());
      documentSalaryBean.setAnswer(parcel.readString());
      documentSalaryBean.setCurrIso(parcel.readString());
      int mapSize = parcel.readInt();
      java.util.Map<java.lang.String,java.lang.String> paramsInMap;
      if (mapSize < 0) {
        paramsInMap = null;
      } else {
        // MapsUtil sizes the HashMap for mapSize entries; a repeated key keeps the last value
        // read.
        paramsInMap = new java.util.HashMap<java.lang.String,java.lang.String>(MapsUtil.initialHashMapCapacity(mapSize));
        for (int i = 0; i < mapSize; i++) {
          String key = parcel.readString();
          String value = parcel.readString();
          paramsInMap.put(key, value);
        }
      }
      documentSalaryBean.setParamsInMap(paramsInMap);
      // The left readInt is the marker and runs first; the second readInt, the value, happens only
      // when the marker is not negative.
      Integer signType = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSalaryBean.setSignType(signType);
      documentSalaryBean.setId(parcel.readLong());
      String statusName = parcel.readString();
      Enum status = statusName == null ? null : (Enum) Enum.valueOf(by.st.bmobile.enumes.documents.DocumentStatusForSort.class, statusName);
      documentSalaryBean.setDocumentStatusForSort((by.st.bmobile.enumes.documents.DocumentStatusForSort) status);
      int actionsSize = parcel.readInt();
      java.util.List<java.lang.String> actions;
      if (actionsSize < 0) {
        actions = null;
      } else {
        java.lang.String[] actionArray = new java.lang.String[actionsSize];
        for (int i = 0; i < actionsSize; i++) {
          actionArray[i] = parcel.readString();
        }
        actions = new java.util.ArrayList<java.lang.String>(java.util.Arrays.asList(actionArray));
      }
      documentSalaryBean.setActions(actions);
      documentSalaryBean.setLastStatus(parcel.readInt());
      documentSalaryBean.setAccount(parcel.readString());
      documentSalaryBean.setSignGroupCode(parcel.readInt());
      int tableSize = parcel.readInt();
      java.util.List<by.st.bmobile.beans.payment.table.TableObject> table;
      if (tableSize < 0) {
        table = null;
      } else {
        by.st.bmobile.beans.payment.table.TableObject[] tableArray = new by.st.bmobile.beans.payment.table.TableObject[tableSize];
        for (int i = 0; i < tableSize; i++) {
          tableArray[i] = by.st.bmobile.beans.payment.table.TableObject$$Parcelable.read(parcel, identity);
        }
        table = new java.util.ArrayList<by.st.bmobile.beans.payment.table.TableObject>(java.util.Arrays.asList(tableArray));
      }
      documentSalaryBean.setTable(table);
      // Storing the bean under the id read from the parcel lets later occurrences of that id
      // return this same instance.
      identity.put(id, documentSalaryBean);
      return documentSalaryBean;
    }
  }
}
