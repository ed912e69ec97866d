/*
 * Lookup from each OperationType ordinal to a switch index. CURRENCY_BUY maps to 1, CURRENCY_SELL
 * maps to 2, and every other constant stays 0.
 */
package app.core;

import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType;

public final class OperationTypeMap {
    /**
     * The array is sized from values(), so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType = new int[OperationType.values().length];

    static {
        $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType[OperationType.CURRENCY_BUY.ordinal()] = 1;
        $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType[OperationType.CURRENCY_SELL.ordinal()] = 2;
    }
}
