/*
 * Rebuilds an AccountChangeEventsRequest from a Parcel by reading numbered fields until the parcel
 * position reaches the value J returned, then passing the collected values to the constructor. A
 * field that never appears keeps its default: 0 for the two ints, null for the string and the
 * account.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String str = null;
    Account account = null;
    int end = SafeParcelReader.J(parcel);
    int k = 0;
    int j = 0;
    while (parcel.dataPosition() < end) {
      int m = SafeParcelReader.B(parcel);
      switch (SafeParcelReader.u(m)) {
        default:
          SafeParcelReader.I(parcel, m);
          break;
        case 1:
          j = SafeParcelReader.D(parcel, m);
          break;
        case 2:
          k = SafeParcelReader.D(parcel, m);
          break;
        case 3:
          str = SafeParcelReader.o(parcel, m);
          break;
        case 4:
          account = SafeParcelReader.n(parcel, m, Account.CREATOR);
          break;
      } 
    } 
    SafeParcelReader.t(parcel, end);
    // Argument order j, k, str, account follows field numbers 1, 2, 3, 4.
    return new AccountChangeEventsRequest(j, k, str, account);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new AccountChangeEventsRequest[size];
  }
}
