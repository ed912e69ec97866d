/*
 * Holds a total count and a list of deposit contract beans; only the list has a getter.
 */
package app.core;

import by.st.bmobile.beans.analytics.DepositContractBean;

import java.util.List;

public class DepositContractsResponse {

    private int totalCount;
    private List<DepositContractBean> contracts;

    public List<DepositContractBean> getContracts() {
        return contracts;
    }
}
