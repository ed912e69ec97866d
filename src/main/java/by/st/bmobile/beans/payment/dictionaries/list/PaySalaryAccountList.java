/*
 * Holds the salary account list. The setter keeps the given list reference rather than a copy, so
 * later changes to that list show here.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean;

import java.util.List;

public class PaySalaryAccountList {
	private List<SalaryAccountBean> accounts;

	public List<SalaryAccountBean> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<SalaryAccountBean> accounts) {
		this.accounts = accounts;
	}
}
