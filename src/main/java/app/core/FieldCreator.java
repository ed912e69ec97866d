/*
 * Reconstructs FastJsonResponse.Field objects from a Parcel for the Parcelable machinery.
 * createFromParcel reads entries until the parcel position reaches a bound obtained at the start.
 * It routes each entry, by the key derived from its header, to one of nine constructor arguments,
 * and passes entries with any other key to a separate reader call. It builds the field once the
 * loop ends, and newArray supplies Field arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.zab;
import com.google.android.gms.common.server.response.FastJsonResponse;

public final class FieldCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        String concreteTypeName = null;
        zab wrapper = null;
        // Defaults of 0, false and null stand whenever a key never appears in the parcel.
        int versionCode = 0;
        int typeIn = 0;
        boolean typeInArray = false;
        int typeOut = 0;
        boolean typeOutArray = false;
        String outputFieldName = null;
        int safeParcelFieldId = 0;

        while (parcel.dataPosition() < end) {

            int header = SafeParcelReader.B(parcel);

            switch (SafeParcelReader.u(header)) {
                case 1:
                    versionCode = SafeParcelReader.D(parcel, header);
                    break;

                case 2:
                    typeIn = SafeParcelReader.D(parcel, header);
                    break;

                case 3:
                    typeInArray = SafeParcelReader.v(parcel, header);
                    break;

                case 4:
                    typeOut = SafeParcelReader.D(parcel, header);
                    break;

                case 5:
                    typeOutArray = SafeParcelReader.v(parcel, header);
                    break;

                case 6:
                    outputFieldName = SafeParcelReader.o(parcel, header);
                    break;

                case 7:
                    safeParcelFieldId = SafeParcelReader.D(parcel, header);
                    break;

                case 8:
                    concreteTypeName = SafeParcelReader.o(parcel, header);
                    break;

                case 9:
                    wrapper = SafeParcelReader.n(parcel, header, zab.CREATOR);
                    break;

                // Keys other than 1 to 9 are handed to SafeParcelReader.I instead of filling any
                // argument.
                default:
                    SafeParcelReader.I(parcel, header);
            }
        }

        SafeParcelReader.t(parcel, end);

        // Arguments are passed in key order 1 to 9.
        return new FastJsonResponse.Field<>(versionCode, typeIn, typeInArray, typeOut, typeOutArray, outputFieldName, safeParcelFieldId, concreteTypeName, wrapper);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a Field array rather than Object[], so callers get correctly typed arrays.
        return new FastJsonResponse.Field[size];
    }
}
