/*
 * Maps OperationType ordinals to switch case labels: ALL gives 1, CURRENCY_SELL gives 2,
 * CURRENCY_BUY gives 3, and other constants stay 0. The array is sized to values().length, so any
 * constant's ordinal indexes it.
 */
package app.core;

import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType;

public final class OperationTypeSwitchMap {
  public static final int[] $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType = new int[OperationType.values().length];

  static {
    $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType[OperationType.ALL.ordinal()] = 1;
    $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType[OperationType.CURRENCY_SELL.ordinal()] = 2;
    $SwitchMap$by$st$bmobile$module_conversion$domain$model$bean_models$deal$OperationType[OperationType.CURRENCY_BUY.ordinal()] = 3;
  }
}
