/*
 * Parcelable creator for RemoteMessage in the safe-parcel format. Writing puts the message's d
 * field as field 2 inside an object header. Reading loops over fields until the parcel position
 * reaches the value read first, keeps field 2 and skips all others.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public class RemoteMessageCreator implements Parcelable.Creator<RemoteMessage> {

  public static void writeToParcel(RemoteMessage remoteMessage, Parcel out, int flags) {
    int dataSize = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeBundle(out, 2, remoteMessage.d, false);
    ParcelWriter.finishObjectHeader(out, dataSize);
  }

  @Override
  public RemoteMessage createFromParcel(Parcel in) {
    int accessToken = SafeParcelReader.J(in);
    Bundle bundle = null;
    // Fields are read in any order, and a field 2 that appears again overwrites the earlier
    // bundle.
    while (in.dataPosition() < accessToken) {
      int position = SafeParcelReader.B(in);
      switch (SafeParcelReader.u(position)) {
        case 2:
          bundle = SafeParcelReader.f(in, position);
          break;
        default:
          SafeParcelReader.I(in, position);
      }
    }
    SafeParcelReader.t(in,accessToken);
    // If field 2 never appeared, the message is created with a null bundle.
    return new RemoteMessage(bundle);
  }

  @Override
  public RemoteMessage[] newArray(int size) {
    return new RemoteMessage[size];
  }
}
