/*
 * Rebuilds a zaj from a Parcel by reading numbered fields until the parcel position reaches the
 * value J returned. Field 1 is an int, field 2 a list of zam built with zam.CREATOR and field 3 a
 * string; any other number is passed to I. Fields that never appear stay 0 or null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zaj;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ResponseFieldCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.J(parcel);
    String str = null;
    ArrayList arrayList = null;
    int j = 0;
    while (parcel.dataPosition() < end) {
      int n = SafeParcelReader.B(parcel);
      int k = SafeParcelReader.u(n);
      if (k != 1) {
        if (k != 2) {
          if (k != 3) {
            SafeParcelReader.I(parcel, n);
          } else {
            str = SafeParcelReader.o(parcel, n);
          } 
        } else {
          arrayList = SafeParcelReader.s(parcel, n, zam.CREATOR);
        } 
      } else {
        j = SafeParcelReader.D(parcel, n);
      } 
    } 
    SafeParcelReader.t(parcel, end);
    // Constructor order is fields 1, 2, 3: int, list, string.
    return new zaj(j, arrayList, str);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zaj[size];
  }
}
