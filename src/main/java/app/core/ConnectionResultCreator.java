/*
 * Parcelable creator that rebuilds a ConnectionResult from a parcel by reading field headers until
 * the data position reaches an end value, then routing each field by its id.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        String message = null;
        PendingIntent pendingIntent = null;
        // Fields that never appear keep these defaults: 0 for both numbers, and null for the
        // intent and the message.
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.B(parcel);
            int fieldId = SafeParcelReader.u(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.D(parcel, header);
            } else if (fieldId == 2) {
                statusCode = SafeParcelReader.D(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.n(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.I(parcel, header);
            } else {
                message = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a ConnectionResult array of the requested size with every slot null.
        return new ConnectionResult[i];
    }
}
