/*
 * Maps numeric account type codes to account kinds and their list icons; only CORPOCARDS uses a
 * different drawable.
 */
package by.st.bmobile.enumes.account;

import androidx.annotation.DrawableRes;

import by.st.vtb.business.R;

public enum AccountType {
    METAL(1, R.drawable.ic_accounts),
    CREDIT(2, R.drawable.ic_accounts),
    CURRENT(3, R.drawable.ic_accounts),
    CARD(4, R.drawable.ic_accounts),
    CHARITY(5, R.drawable.ic_accounts),
    DEPOSIT(6, R.drawable.ic_accounts),
    CORPOCARDS(222, R.drawable.ic_corp_accounts),
    UNKNOWN(0, R.drawable.ic_accounts);

    private int type;
    @DrawableRes
    private int iconId;

    AccountType(int type, int iconId) {
        this.type = type;
        this.iconId = iconId;
    }

    /**
     * Linear scan over values(); a code that is not listed, such as 7, falls back to UNKNOWN, the
     * same result as code 0.
     */
    public static AccountType getAccountType(int typeId) {
        for (AccountType type : AccountType.values()) {
            if (type.type == typeId) {
                return type;
            }
        }
        return AccountType.UNKNOWN;
    }

    @DrawableRes
    public int getIconId() {
        return iconId;
    }

    public int getType() {
        return type;
    }
}
