/*
 * Maps each NatType ordinal to a switch case number: PAYMENT_TYPE_MAIN to 1,
 * PAYMENT_TYPE_COMMISSION to 2, and every other constant to the array default 0.
 */
package app.core;

import by.st.bmobile.activities.payment.salary.NatType;

public final class NatTypeSwitchMap {
    public static final int[] $SwitchMap$by$st$bmobile$activities$payment$salary$NatType = new int[NatType.values().length];

    static {
        $SwitchMap$by$st$bmobile$activities$payment$salary$NatType[NatType.PAYMENT_TYPE_MAIN.ordinal()] = 1;
        $SwitchMap$by$st$bmobile$activities$payment$salary$NatType[NatType.PAYMENT_TYPE_COMMISSION.ordinal()] = 2;
    }
}
