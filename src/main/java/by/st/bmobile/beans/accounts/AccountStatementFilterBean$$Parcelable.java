/*
 * Writes an AccountStatementFilterBean into an Android Parcel and rebuilds it through the bean's
 * seven-argument constructor. Parceler's IdentityCollection tracks instances, so one already
 * written in the same pass becomes a single identity int. The layout is the identity, the period
 * type, the start and end dates as Serializable, the payment type, then contragent,
 * contragentAccount and contragentUNP. read consumes these in that order before constructing the
 * bean. CREATOR and writeToParcel each start a fresh identity map, while the static read and write
 * take one as a parameter so that enclosing wrappers can share it.
 */
package by.st.bmobile.beans.accounts;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class AccountStatementFilterBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.accounts.AccountStatementFilterBean>
{

    /**
     * Bean carried by this wrapper and returned by getParcel.
     */
    private by.st.bmobile.beans.accounts.AccountStatementFilterBean accountStatementFilterBean;

    public static final Parcelable.Creator<AccountStatementFilterBean$$Parcelable> CREATOR = new Parcelable.Creator<AccountStatementFilterBean$$Parcelable>() {


        public AccountStatementFilterBean$$Parcelable createFromParcel(Parcel parcel) {
            return new AccountStatementFilterBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AccountStatementFilterBean$$Parcelable[] newArray(int size) {
            return new AccountStatementFilterBean$$Parcelable[size] ;
        }

    }
    ;

    public AccountStatementFilterBean$$Parcelable(by.st.bmobile.beans.accounts.AccountStatementFilterBean accountStatementFilterBean) {
        this.accountStatementFilterBean = accountStatementFilterBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(accountStatementFilterBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.accounts.AccountStatementFilterBean accountStatementFilterBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(accountStatementFilterBean);
        // A key other than -1 means this instance was written earlier in the pass, so only its
        // identity is emitted.
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(accountStatementFilterBean);
            parcel .writeInt(identity);
            parcel .writeInt(accountStatementFilterBean .getPeriodType());
            // Dates go through Java serialization; a null date is written and read back as null.
            parcel .writeSerializable(accountStatementFilterBean .getStartDate());
            parcel .writeSerializable(accountStatementFilterBean .getEndDate());
            parcel .writeInt(accountStatementFilterBean .getPaymentType());
            parcel .writeString(accountStatementFilterBean .getContragent());
            parcel .writeString(accountStatementFilterBean .getContragentAccount());
            parcel .writeString(accountStatementFilterBean .getContragentUNP());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public by.st.bmobile.beans.accounts.AccountStatementFilterBean getParcel() {
        return accountStatementFilterBean;
    }

    public static by.st.bmobile.beans.accounts.AccountStatementFilterBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                // The identity is still reserved only while its bean is being built, so seeing it
                // here means a cycle.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((by.st.bmobile.beans.accounts.AccountStatementFilterBean) identityMap .get(identity));
        }
        // The identity is reserved before the fields are read because the bean can only be
        // constructed once all of them are known. Until then the reserved slot marks it as under
        // construction, which is what the isReserved check above detects.
        int reservedIdentity = identityMap .reserve();
        // These reads must follow the exact order of the writes in write; swapping two ints here
        // would silently exchange periodType and paymentType.
        int periodType = parcel .readInt();
        java.util.Date startDate = (java.util.Date) parcel .readSerializable();
        java.util.Date endDate = (java.util.Date) parcel .readSerializable();
        int paymentType = parcel .readInt();
        String contragent = parcel .readString();
        String contragentAccount = parcel .readString();
        String contragentUNP = parcel .readString();
        by.st.bmobile.beans.accounts.AccountStatementFilterBean accountStatementFilterBean = new by.st.bmobile.beans.accounts.AccountStatementFilterBean(periodType, startDate, endDate, paymentType, contragent, contragentAccount, contragentUNP);
        // The reserved identity and the stream identity both point at the finished bean, so later
        // references to either resolve to this object.
        identityMap .put(reservedIdentity, accountStatementFilterBean);
        identityMap .put(identity, accountStatementFilterBean);
        return accountStatementFilterBean;
    }

}
