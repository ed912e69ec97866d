/*
 * Rebuilds a ClientIdentity from a parcel by reading fields until the position reaches the end
 * value and assigning them by field number: 1 to the uid and 2 to the package name. Any other
 * number goes to the default branch.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        int uid = 0;
        String packageName = null;
        // If a field never appears, uid stays 0 and packageName stays null, and those values go
        // into the result.
        while (parcel.dataPosition() < end) {
            int paramCode = SafeParcelReader.B(parcel);
            switch (SafeParcelReader.u(paramCode)) {
                case 1:
                    uid = SafeParcelReader.D(parcel, paramCode);
                    break;
                case 2:
                    packageName = SafeParcelReader.o(parcel, paramCode);
                    break;
                default:
                    SafeParcelReader.I(parcel, paramCode);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed ClientIdentity[], which matches the objects createFromParcel returns.
        return new ClientIdentity[size];
    }
}
