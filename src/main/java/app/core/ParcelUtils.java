package app.core;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Writes binder arguments the way the remote side reads them back.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /**
     * An int flag comes first: 0 for a null bundle, which writes nothing more, or 1 followed by the
     * bundle itself.
     */
    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }
}
