/*
 * Rebuilds a SignInButtonConfig from a Parcel by looping over numbered fields until the parcel
 * position reaches the value J returned, then passes the collected values to the constructor in
 * field order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInButtonConfigCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.J(parcel);
    int k = 0;
    int j = 0;
    int m = 0;
    Scope[] arrayOfScope = null;
    while (parcel.dataPosition() < end) {
      int n = SafeParcelReader.B(parcel);
      // Fields 1 to 3 are ints and field 4 is an array of Scope built with Scope.CREATOR; unknown
      // numbers go to I. Ints that never appear stay 0 and the array stays null.
      switch (SafeParcelReader.u(n)) {
        default:
          SafeParcelReader.I(parcel, n);
          break;
        case 1:
          k = SafeParcelReader.D(parcel, n);
          break;
        case 2:
          j = SafeParcelReader.D(parcel, n);
          break;
        case 3:
          m = SafeParcelReader.D(parcel, n);
          break;
        case 4:
          arrayOfScope = SafeParcelReader.r(parcel, n, Scope.CREATOR);
          break;
      } 
    } 
    SafeParcelReader.t(parcel, end);
    return new SignInButtonConfig(k, j, m, arrayOfScope);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new SignInButtonConfig[size];
  }
}
