/*
 * Lookup table from a PaymentType ordinal to a case number, sized to the full set of enum values.
 * PAYMENT_YUR, PAYMENT_FIZ, TRANSFER and PAYMENT_BUDG map to 1, 2, 3 and 4. Every other type stays
 * 0, the default for int arrays.
 */
package app.core;

import by.st.bmobile.domain.entity.PaymentType;

public final class PaymentTypeMapping {
    public static final int[] $SwitchMap$by$st$bmobile$domain$entity$PaymentType = new int[PaymentType.values().length];

    static {
        $SwitchMap$by$st$bmobile$domain$entity$PaymentType[PaymentType.PAYMENT_YUR.ordinal()] = 1;
        $SwitchMap$by$st$bmobile$domain$entity$PaymentType[PaymentType.PAYMENT_FIZ.ordinal()] = 2;
        $SwitchMap$by$st$bmobile$domain$entity$PaymentType[PaymentType.TRANSFER.ordinal()] = 3;
        $SwitchMap$by$st$bmobile$domain$entity$PaymentType[PaymentType.PAYMENT_BUDG.ordinal()] = 4;
    }
}
