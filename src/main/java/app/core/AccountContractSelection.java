/*
 * Holds a salary account, a contract and an index together as one plain value. The fields are
 * public and mutable, so the getters and direct field access always see the same current state.
 */
package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;
import by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean;

public class AccountContractSelection {
    public SalaryAccountBean salaryAccount;
    public ContractBean contract;
    public int selectedIndex;

    public AccountContractSelection(SalaryAccountBean salaryAccount, ContractBean contract, int selectedIndex) {
        this.salaryAccount = salaryAccount;
        this.contract = contract;
        this.selectedIndex = selectedIndex;
    }

    public ContractBean getContract() {
        return contract;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public SalaryAccountBean getSalaryAccount() {
        return salaryAccount;
    }
}
