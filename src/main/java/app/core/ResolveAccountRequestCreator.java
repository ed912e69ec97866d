/*
 * Rebuilds a ResolveAccountRequest from a safe-parcel. It reads the object header to learn where
 * the object ends, then loops over tagged fields until that position. Id 1 is the version, id 2 an
 * Account, id 3 a session int and id 4 a GoogleSignInAccount. Unknown ids are skipped, so any
 * field absent from the parcel keeps its default of 0 or null.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link ResolveAccountRequest} from a parcel.
 */
public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        int sessionId = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms that the loop consumed exactly up to the end offset recorded in the header
        // before the request is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes sessionId before signInAccount, following field ids 3 and 4 rather
        // than the order in which the locals are declared.
        return new ResolveAccountRequest(version, account, sessionId, signInAccount);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed as ResolveAccountRequest to match the objects createFromParcel returns.
        return new ResolveAccountRequest[i];
    }
}
