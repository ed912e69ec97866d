/*
 * Lists the kinds of home-screen modules, each carrying the string resource id of its display
 * name. Modules report their kind through the constant's ordinal, so inserting or reordering
 * constants changes the values they report.
 */
package by.st.bmobile.modules;

import by.st.vtb.business.R;

public enum ModuleType {
    STATISTICS(R.string.module_statistics),
    MY_ACCOUNTS(R.string.module_accounts),
    LAST_OPERATIONS(R.string.module_last_operations),
    @Deprecated
    DOCUMENTS(R.string.module_documents),
    @Deprecated
    RATES(R.string.module_rates),
    RECOMMENDATION(R.string.module_recommend),
    DEPOSITS(R.string.module_deposits),
    MY_CORP_CARD(R.string.module_corp_card),
    EMPTY(R.string.module_empty);

    /**
     * String resource id that getModuleNameId returns for the display name.
     */
    private final int moduleNameId;

    ModuleType(int moduleNameId) {
        this.moduleNameId = moduleNameId;
    }

    public int getModuleNameId() {
        return moduleNameId;
    }
}
