/*
 * Flattens a DocumentSignStartSmsBean into an Android Parcel and rebuilds it, tracking instances
 * with Parceler's IdentityCollection. write emits an instance id and then the fields in one fixed
 * order, and read consumes them in the same order, so both must change together. Every nullable
 * Integer travels as a marker int, -1 for null or 1, followed by the value only when not null.
 */
package by.st.bmobile.beans.documents;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class DocumentSignStartSmsBean$$Parcelable
        implements Parcelable, ParcelWrapper<by.st.bmobile.beans.documents.DocumentSignStartSmsBean> {

  /**
   * Wrapped bean; getParcel returns this same instance.
   */
  private by.st.bmobile.beans.documents.DocumentSignStartSmsBean documentSignStartSmsBean;

  public DocumentSignStartSmsBean$$Parcelable(
      by.st.bmobile.beans.documents.DocumentSignStartSmsBean documentSignStartSmsBean) {
    this.documentSignStartSmsBean = documentSignStartSmsBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per top-level write matches the new one created in
    // createFromParcel.
    write(documentSignStartSmsBean, parcel, flags, new IdentityCollection());
  }

  public static void write(
      by.st.bmobile.beans.documents.DocumentSignStartSmsBean documentSignStartSmsBean,
      Parcel parcel, int flags, IdentityCollection identity) {
    // An instance already written is stored only as a reference to its id
    int existingId = identity.getKey(documentSignStartSmsBean);
    if (existingId != -1) {
      parcel.writeInt(existingId);
    } else {
      // The id precedes the fields so read can register the bean before filling it; a bean already
      // in the collection is written only as its id.
      int newId = identity.put(documentSignStartSmsBean);
      parcel.writeInt(newId);
      parcel.writeString(documentSignStartSmsBean.getDateTime());
      // Null becomes -1 alone, otherwise 1 and then the value. getSignNumber, getSignType and
      // getSignGroupCode box int fields and so are never null here, while errorCode, queryId and
      // complexSignType can be.
      if (documentSignStartSmsBean.getSignNumber() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSignStartSmsBean.getSignNumber());
      }
      parcel.writeString(documentSignStartSmsBean.getSignedData());
      parcel.writeString(documentSignStartSmsBean.getErrorMessage());
      if (documentSignStartSmsBean.getErrorCode() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSignStartSmsBean.getErrorCode());
      }
      if (documentSignStartSmsBean.getSignType() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSignStartSmsBean.getSignType());
      }
      parcel.writeString(documentSignStartSmsBean.getOpenKeyId());
      parcel.writeString(documentSignStartSmsBean.getAbonentId());
      // getOk is a plain int and goes out without a marker.
      parcel.writeInt(documentSignStartSmsBean.getOk());
      if (documentSignStartSmsBean.getSignGroupCode() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSignStartSmsBean.getSignGroupCode());
      }
      if (documentSignStartSmsBean.getQueryId() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSignStartSmsBean.getQueryId());
      }
      if (documentSignStartSmsBean.getComplexSignType() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(documentSignStartSmsBean.getComplexSignType());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.documents.DocumentSignStartSmsBean getParcel() {
    return documentSignStartSmsBean;
  }

  /**
   * Android rebuilds the wrapper through createFromParcel, starting a new IdentityCollection per
   * parcel.
   */
  public static final Parcelable.Creator<DocumentSignStartSmsBean$$Parcelable> CREATOR = new Parcelable.Creator<DocumentSignStartSmsBean$$Parcelable>() {
    @Override
    public DocumentSignStartSmsBean$$Parcelable createFromParcel(Parcel parcel) {
      return new DocumentSignStartSmsBean$$Parcelable(
          read(parcel, new IdentityCollection()));
    }

    @Override
    public DocumentSignStartSmsBean$$Parcelable[] newArray(int size) {
      return new DocumentSignStartSmsBean$$Parcelable[size];
    }
  };

  public static by.st.bmobile.beans.documents.DocumentSignStartSmsBean read(Parcel parcel,
      IdentityCollection identity) {
    // An id already completed returns the earlier instance; an id still reserved means that bean
    // is under construction, so it throws ParcelerRuntimeException. Otherwise a fresh bean takes a
    // reserved slot, is filled in write's order and is stored under the read id.
    int id = parcel.readInt();
    if (identity.containsKey(id)) {
      if (identity.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (by.st.bmobile.beans.documents.DocumentSignStartSmsBean) identity.get(id);
      }
    } else {
      int reservedId = identity.reserve();
      by.st.bmobile.beans.documents.DocumentSignStartSmsBean documentSignStartSmsBean = new by.st.bmobile.beans.documents.DocumentSignStartSmsBean();
      identity.put(reservedId, documentSignStartSmsBean);
      documentSignStartSmsBean.setDateTime(parcel.readString());
      // The marker readInt runs first; the value readInt happens only when the marker is not
      // negative, mirroring write.
      Integer signNumber = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSignStartSmsBean.setSignNumber(signNumber);
      documentSignStartSmsBean.setSignedData(parcel.readString());
      documentSignStartSmsBean.setErrorMessage(parcel.readString());
      Integer errorCode = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSignStartSmsBean.setErrorCode(errorCode);
      Integer signType = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSignStartSmsBean.setSignType(signType);
      documentSignStartSmsBean.setOpenKeyId(parcel.readString());
      documentSignStartSmsBean.setAbonentId(parcel.readString());
      documentSignStartSmsBean.setOk(parcel.readInt());
      Integer signGroupCode = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSignStartSmsBean.setSignGroupCode(signGroupCode);
      Integer queryId = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSignStartSmsBean.setQueryId(queryId);
      Integer complexSignType = parcel.readInt() < 0 ? null : java.lang.Integer.valueOf(parcel.readInt());
      documentSignStartSmsBean.setComplexSignType(complexSignType);
      // Storing under the read id lets later references to it return this instance.
      identity.put(id, documentSignStartSmsBean);
      return documentSignStartSmsBean;
    }
  }
}
