/*
 * Carries an AccountStatementBean across an Android Parcel using the Parceler runtime. write emits
 * an identity key and, the first time a bean is seen, all its fields in a fixed order. read
 * consumes exactly that order, so a field added or moved must change both methods together. An
 * IdentityCollection shared through one write or read pass lets a bean met twice be stored once
 * and restored as the same instance.
 */
package by.st.bmobile.beans;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class AccountStatementBean$$Parcelable implements Parcelable, ParcelWrapper<by.st.bmobile.beans.AccountStatementBean> {

    private AccountStatementBean accountStatementBean;
    /**
     * Each top-level createFromParcel starts a fresh identity tracker, so keys from one parcel
     * never carry into another.
     */
    public final static Creator<AccountStatementBean$$Parcelable> CREATOR = new Creator<AccountStatementBean$$Parcelable>() {
        @Override
        public AccountStatementBean$$Parcelable createFromParcel(Parcel parcel) {
            return new AccountStatementBean$$Parcelable(AccountStatementBean$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public AccountStatementBean$$Parcelable[] newArray(int size) {
            return new AccountStatementBean$$Parcelable[size];
        }
    };

    public AccountStatementBean$$Parcelable(AccountStatementBean wrappedBean) {
        accountStatementBean = wrappedBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new tracker per top-level write means keys are numbered from scratch for each wrapped
        // bean.
        write(accountStatementBean, parcel, flags, new IdentityCollection());
    }

    public static void write(by.st.bmobile.beans.AccountStatementBean bean, Parcel parcel, int flags, IdentityCollection identityTracker) {
        int identity = identityTracker.getKey(bean);
        // Already written in this pass: only its key goes out, and read hands back the instance it
        // built earlier.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the key, which is written before the fields to match read's first
            // readInt.
            parcel.writeInt(identityTracker.put(bean));
            // Booleans travel as an int, 1 for true and 0 for false.
            parcel.writeInt(bean.isVal() ? 1 : 0);
            // Dates go through Java serialization, which also carries null.
            parcel.writeSerializable(bean.getAcceptDate());
            parcel.writeDouble(bean.getDbAmount());
            parcel.writeString(bean.getCorrBankName());
            parcel.writeInt(bean.getCurrCode());
            parcel.writeString(bean.getCorrUnp());
            parcel.writeString(bean.getDocId());
            parcel.writeInt(bean.getOperCode());
            parcel.writeSerializable(bean.getDocDate());
            parcel.writeString(bean.getCorrName());
            parcel.writeString(bean.getCorrAccount());
            parcel.writeString(bean.getNaznText());
            parcel.writeString(bean.getCurrIso());
            parcel.writeString(bean.getCorrBankCode());
            parcel.writeDouble(bean.getDbAmountNat());
            parcel.writeString(bean.getDocN());
            // A count of -1 marks a null list so read can tell it from an empty one, which is
            // written as 0 with no entries.
            if (bean.getActions() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.getActions().size());
                for (String action : bean.getActions()) {
                    parcel.writeString(action);
                }
            }
            parcel.writeString(bean.getAccount());
            parcel.writeDouble(bean.getCrAmount());
            parcel.writeDouble(bean.getCrAmountNat());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AccountStatementBean getParcel() {
        return accountStatementBean;
    }

    public static AccountStatementBean read(Parcel parcel, IdentityCollection identityTracker) {
        int identity = parcel.readInt();
        // A known key refers either to a finished bean, which is shared, or to one still being
        // built, which means a cycle and is refused.
        if (identityTracker.containsKey(identity)) {
            if (identityTracker.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AccountStatementBean) identityTracker.get(identity);
        }
        // The slot is reserved before any field is read so a nested reference back to this bean
        // can be detected.
        int key = identityTracker.reserve();
        AccountStatementBean bean;
        bean = new AccountStatementBean();
        // Storing the bean right after construction lets later references to this key get it even
        // while its fields are still being read.
        identityTracker.put(key, bean);

        // Reads mirror write field for field; reading one out of order shifts every later value.
        bean.setVal(parcel.readInt() == 1);
        bean.setAcceptDate((java.util.Date) parcel.readSerializable());
        bean.setDbAmount(parcel.readDouble());
        bean.setCorrBankName(parcel.readString());
        bean.setCurrCode(parcel.readInt());
        bean.setCorrUnp(parcel.readString());
        bean.setDocId(parcel.readString());
        bean.setOperCode(parcel.readInt());
        bean.setDocDate((java.util.Date) parcel.readSerializable());
        bean.setCorrName(parcel.readString());
        bean.setCorrAccount(parcel.readString());
        bean.setNaznText(parcel.readString());
        bean.setCurrIso(parcel.readString());
        bean.setCorrBankCode(parcel.readString());
        bean.setDbAmountNat(parcel.readDouble());
        bean.setDocN(parcel.readString());

        // A negative count restores a null list; otherwise that many strings are read, e.g. 2
        // reads two strings into a list of two.
        int actionsSize = parcel.readInt();
        ArrayList<String> actions;
        if (actionsSize < 0) {
            actions = null;
        } else {
            actions = new ArrayList<String>(actionsSize);
            for (int i = 0; i < actionsSize; i++) {
                String action;
                action = parcel.readString();
                actions.add(action);
            }
        }

        bean.setActions(actions);
        bean.setAccount(parcel.readString());
        bean.setCrAmount(parcel.readDouble());
        bean.setCrAmountNat(parcel.readDouble());
        // Also records the bean under the key read from the parcel, so later references to that
        // key resolve to it.
        identityTracker.put(identity, bean);
        return bean;
    }
}
