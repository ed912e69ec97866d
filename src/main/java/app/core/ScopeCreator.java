/*
 * Rebuilds a Scope from a Parcel by reading numbered fields until the parcel position reaches the
 * value J returned. Field 1 is an int, field 2 a string, and any other number is passed to I.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.J(parcel);
    int j = 0;
    String str = null;
    while (parcel.dataPosition() < end) {
      int k = SafeParcelReader.B(parcel);
      int m = SafeParcelReader.u(k);
      if (m != 1) {
        if (m != 2) {
          SafeParcelReader.I(parcel, k);
        } else {
          str = SafeParcelReader.o(parcel, k);
        } 
      } else {
        j = SafeParcelReader.D(parcel, k);
      } 
    } 
    SafeParcelReader.t(parcel, end);
    // A field that never appeared leaves the int at 0 or the string null in the new Scope.
    return new Scope(j, str);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new Scope[size];
  }
}
