/*
 * Wraps a StatementFilterBean so it can travel in an Android Parcel: write emits an identity int
 * followed by period type, start date, end date and account, and read takes them back in that
 * order. The filter has no setters in use here and is rebuilt through its four-argument
 * constructor, so every value is read into a local before the instance exists. A shared
 * IdentityCollection per pass lets a repeated filter be written once and restored as one instance.
 */
package by.st.bmobile.beans.statements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class StatementFilterBean$$Parcelable
    implements Parcelable, ParcelWrapper<StatementFilterBean>
{

  public static final Parcelable.Creator<StatementFilterBean$$Parcelable> CREATOR
      = new Creator<StatementFilterBean$$Parcelable>() {

    @Override
    public StatementFilterBean$$Parcelable createFromParcel(Parcel parcel) {
      return new StatementFilterBean$$Parcelable(StatementFilterBean$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StatementFilterBean$$Parcelable[] newArray(int size) {
      return new StatementFilterBean$$Parcelable[size];
    }
  };

  private StatementFilterBean statementFilterBean$$2;

  public StatementFilterBean$$Parcelable(StatementFilterBean statementFilterBean$$2) {

    this.statementFilterBean$$2 = statementFilterBean$$2;

  }

  public static StatementFilterBean read(Parcel parcel$$2, IdentityCollection identityMap) {
    int identity$0 = parcel$$2.readInt();
    if (identityMap.containsKey(identity$0)) {
      // a reserved but not yet filled identity means a reference cycle
      if (identityMap.isReserved(identity$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StatementFilterBean) identityMap.get(identity$0);
    }
    // Because the constructor needs every value first, the instance exists only after all four
    // reads, and it is stored under the reservation and the parcel identity only then.
    int reservation$0 = identityMap.reserve();
    int int$1 = parcel$$2.readInt();
    Date date$0 = (Date) parcel$$2.readSerializable();
    Date date$1 = (Date) parcel$$2.readSerializable();
    String string$0 = parcel$$2.readString();
    StatementFilterBean statementFilterBean$$1 = new StatementFilterBean(int$1, date$0, date$1, string$0);
    identityMap.put(reservation$0, statementFilterBean$$1);
    identityMap.put(identity$0, statementFilterBean$$1);
    return statementFilterBean$$1;
  }

  public static void write(StatementFilterBean statementFilterBean$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap) {
    int identity$0 = identityMap.getKey(statementFilterBean$$1);
    if (identity$0 != -1) {
      parcel$$2.writeInt(identity$0);
    } else {
      // Field order must match read exactly: int, Date, Date, String. The dates go through Java
      // serialization, and a -1 key from getKey marks a filter not yet written in this pass.
      parcel$$2.writeInt(identityMap.put(statementFilterBean$$1));
      parcel$$2.writeInt(statementFilterBean$$1.getPeriodType());
      parcel$$2.writeSerializable(statementFilterBean$$1.getStartDate());
      parcel$$2.writeSerializable(statementFilterBean$$1.getEndDate());
      parcel$$2.writeString(statementFilterBean$$1.getAccount());
    }
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(statementFilterBean$$2, parcel$$2, flags, new IdentityCollection());
  }

  @Override
  public StatementFilterBean getParcel() {
    return statementFilterBean$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
