package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;

import java.util.List;

/**
 * The salary (pay) contracts of the client, as the server sends them; the list may be null.
 */
public class PayContractListBean {
    private List<ContractBean> contracts;

    public List<ContractBean> getContracts() {
        return contracts;
    }

    public void setContracts(List<ContractBean> contracts) {
        this.contracts = contracts;
    }
}
