/*
 * Turns a DealFilterBean into an Android Parcel and back, so the filter can be passed wherever
 * Android expects a Parcelable. writeToParcel and CREATOR each start a fresh identity tracker and
 * hand off to the static write and read, which other wrappers can also call with a shared tracker.
 * With a shared tracker, an instance that appears twice in one parcel is written once. Values are
 * positional: operation type by enum name, status through its own wrapper, period type, then start
 * and end dates as Serializable, and read must consume them in that same order.
 */
package by.st.bmobile.beans.documents;

public class DealFilterBean$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<DealFilterBean>
{


  /**
   * Android looks up this static field by name to rebuild the wrapper from a parcel; newArray only
   * sizes an array.
   */
  public static final android.os.Parcelable.Creator<DealFilterBean$$Parcelable> CREATOR = (new android.os.Parcelable.Creator<DealFilterBean$$Parcelable>() {


    public DealFilterBean$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
      // Each top-level parcel gets its own IdentityCollection, so ids mean something only within one
      // parcel.
      return new DealFilterBean$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
    }

    public DealFilterBean$$Parcelable[] newArray(int size) {
      return new DealFilterBean$$Parcelable[size];
    }

  });


  /**
   * The wrapped filter, handed out by getParcel and written by writeToParcel.
   */
  private DealFilterBean dealFilterBean$$0;


  public DealFilterBean$$Parcelable(DealFilterBean dealFilterBean$$2) {
    dealFilterBean$$0 = dealFilterBean$$2;
  }


  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(dealFilterBean$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }


  /**
   * Writes the id first: if the tracker already knows this instance only that id is written,
   * otherwise put registers it and its new id is followed by the fields. A filter written twice in
   * one parcel costs its full fields once and a single int the second time.
   */
  public static void write(DealFilterBean dealFilterBean$$3, android.os.Parcel parcel$$1, int flags$$1, org.parceler.IdentityCollection identityTracker$$0) {
    int identity = identityTracker$$0.getKey(dealFilterBean$$3);
    if (identity != -1) {
      parcel$$1.writeInt(identity);
    } else {
      parcel$$1.writeInt(identityTracker$$0.put(dealFilterBean$$3));
      by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType operationType$$0 = dealFilterBean$$3.getOperationType();
      // The enum is stored by constant name and null as a null string; renaming an OperationType
      // constant makes Enum.valueOf throw when a parcel written with the old name is read.
      parcel$$1.writeString(operationType$$0 == null ? null : operationType$$0.name());
      by.st.bmobile.beans.analytics.AnalyticItemBean$$Parcelable.write(dealFilterBean$$3.getStatus(), parcel$$1, flags$$1, identityTracker$$0);
      parcel$$1.writeInt(dealFilterBean$$3.getPeriodType());
      parcel$$1.writeSerializable(dealFilterBean$$3.getStartDate());
      parcel$$1.writeSerializable(dealFilterBean$$3.getEndDate());
    }
  }


  public int describeContents() {
    return 0;
  }


  public DealFilterBean getParcel() {
    return dealFilterBean$$0;
  }


  /**
   * Reads the leading id: a known, finished id returns the earlier instance, while a
   * still-reserved one means this filter refers back to itself and reading stops with an
   * exception.
   */
  public static DealFilterBean read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityTracker$$1) {
    int parcelableId = parcel$$3.readInt();
    if (identityTracker$$1.containsKey(parcelableId)) {
      if (identityTracker$$1.isReserved(parcelableId))
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (DealFilterBean) identityTracker$$1.get(parcelableId);
    }

    // The id is reserved before the fields are read because the filter can only be built by its
    // constructor once every value is in hand; until then any nested reference back to it hits the
    // reserved check.
    int id$$1 = identityTracker$$1.reserve();
    java.lang.String temp$$1 = parcel$$3.readString();
    by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType operationType$$1 = temp$$1 == null ? null : Enum.valueOf(by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType.class, temp$$1);

    by.st.bmobile.beans.analytics.AnalyticItemBean status$$0 = by.st.bmobile.beans.analytics.AnalyticItemBean$$Parcelable.read(parcel$$3, identityTracker$$1);

    int periodType = parcel$$3.readInt();

    java.util.Date startDate$$0 = (java.util.Date)parcel$$3.readSerializable();

    java.util.Date endDate$$0 = (java.util.Date)parcel$$3.readSerializable();

    DealFilterBean dealFilterBean$$1 = new DealFilterBean(operationType$$1, status$$0, periodType, startDate$$0, endDate$$0);


    // Both the reserved id and the id from the parcel now point at the finished filter, so later
    // references within this parcel resolve to the same object.
    identityTracker$$1.put(id$$1, dealFilterBean$$1);
    identityTracker$$1.put(parcelableId, dealFilterBean$$1);
    return dealFilterBean$$1;
  }

}
