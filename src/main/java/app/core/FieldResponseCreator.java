/*
 * Rebuilds a zal object from a safe-parcel. It reads the object header to learn where the object
 * ends, then loops over tagged fields up to that position. The fields are a version int (id 1), a
 * name string (id 2) and a nested FastJsonResponse.Field (id 3). Unknown ids are skipped, so any
 * of the three fields absent from the parcel keeps its default of 0 or null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.zal;

/**
 * Reads a named {@link com.google.android.gms.common.server.response.FastJsonResponse.Field} entry from a parcel.
 */
public final class FieldResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String name = null;
        FastJsonResponse.Field field = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field = SafeParcelReader.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms that the loop consumed exactly up to the end offset recorded in the header
        // before the result is constructed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zal(version, name, field);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as zal to match the objects createFromParcel returns.
        return new zal[i];
    }
}
