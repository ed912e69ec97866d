/*
 * Gives each ModuleType a case number from 1 to 8, indexed by the constant's ordinal, for use by
 * switch statements. Constants not listed keep 0.
 */
package app.core;

import by.st.bmobile.modules.ModuleType;

public final class ModuleTypeMap {
    /**
     * Sized from values().length, so every ModuleType ordinal is a valid index.
     */
    public static final int[] $SwitchMap$by$st$bmobile$modules$ModuleType = new int[ModuleType.values().length];

    static {
        // The numbers follow this assignment order, not the enum's declaration order.
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.STATISTICS.ordinal()] = 1;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.MY_ACCOUNTS.ordinal()] = 2;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.LAST_OPERATIONS.ordinal()] = 3;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.DOCUMENTS.ordinal()] = 4;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.RATES.ordinal()] = 5;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.RECOMMENDATION.ordinal()] = 6;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.DEPOSITS.ordinal()] = 7;
        $SwitchMap$by$st$bmobile$modules$ModuleType[ModuleType.MY_CORP_CARD.ordinal()] = 8;
    }
}
