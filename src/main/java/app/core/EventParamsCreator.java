/*
 * Writes and reads zzas objects as safe-parcel records with numbered fields 2 to 5. writeToParcel
 * puts d, e, f and g under numbers 2, 3, 4 and 5 inside an object header. createFromParcel walks
 * the record field by field up to the position returned by J, fills locals by number and builds a
 * zzas from them. Both sides must keep the same numbering for a round trip.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzaq;
import com.google.android.gms.measurement.internal.zzas;

public final class EventParamsCreator implements Parcelable.Creator {

    public static void writeToParcel(zzas eventParams, Parcel out, int flags) {
        int beginPos = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 2, eventParams.d, false);
        ParcelWriter.writeParcelable(out, 3, eventParams.e, flags, false);
        ParcelWriter.writeString(out, 4, eventParams.f, false);
        ParcelWriter.writeLong(out, 5, eventParams.g);
        ParcelWriter.finishObjectHeader(out, beginPos);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzas[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = SafeParcelReader.J(source);
        zzaq params = null;
        String name = null;
        String origin = null;
        long creationTimestamp = 0;
        // Fields may arrive in any order, since each number is matched on its own; a field that is
        // absent leaves its local at null or 0.
        while (source.dataPosition() < end) {
            int position = SafeParcelReader.B(source);
            switch (SafeParcelReader.u(position)) {
                case 2:
                    origin = SafeParcelReader.o(source, position);
                    break;
                case 3:
                    params = SafeParcelReader.n(source, position, zzaq.CREATOR);
                    break;
                case 4:
                    name = SafeParcelReader.o(source, position);
                    break;
                case 5:
                    creationTimestamp = SafeParcelReader.F(source, position);
                    break;
                default:
                    SafeParcelReader.I(source, position);
                    break;
            }
        }
        SafeParcelReader.t(source, end);
        // Constructor arguments follow field numbers 2, 3, 4 and 5: origin, params, name,
        // creationTimestamp.
        return new zzas(origin, params, name, creationTimestamp);
    }
}
