/*
 * Parcelable creator that reads a safe-parcel object header and builds a zzad from an int in field
 * 1 and a string in field 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzad;

public final class AuthInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzad[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField = 0;
        String stringField = null;
        // Reads field headers until the end offset. Fields 1 and 2 are read and any other id is
        // skipped, so extra fields don't break decoding. Fields that are absent keep their
        // defaults of 0 and null.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId != 1) {
                if(fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    stringField = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                intField = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Rejects the parcel unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzad(intField, stringField);
    }
}
