/*
 * Parcelable creator that rebuilds a zai from a safe-parcel. It reads an int status from field 1
 * and a ResolveAccountRequest from field 2, skips any other field, and then checks that reading
 * ended where the header said.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zai;

public final class SignInResponseCreator implements Parcelable.Creator<zai> {

    @Override
    public final zai createFromParcel(Parcel in) {
        // validateObjectHeader yields the object's end position, so the loop reads fields until
        // dataPosition reaches it.
        int start = SafeParcelReader.validateObjectHeader(in);
        ResolveAccountRequest response = null;
        // Fields absent from the parcel leave status at 0 and response at null.
        int status = 0;

        while (in.dataPosition() < start) {
            int n = SafeParcelReader.readHeader(in);

            switch (SafeParcelReader.getFieldId(n)) {
                case 1:
                    status = SafeParcelReader.readInt(in, n);
                    break;

                case 2:
                    response = SafeParcelReader.createParcelable(in, n, ResolveAccountRequest.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(in, n);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, start);
        return new zai(status, response);
    }

    @Override
    public final zai[] newArray(int size) {
        return new zai[size];
    }
}
