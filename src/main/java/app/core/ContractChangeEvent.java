package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;

/**
 * Posted on the session cache when a salary contract is picked: the contract and its position in
 * the contract list.
 */
public class ContractChangeEvent {
    private final ContractBean contract;
    private final int contractIndex;

    public ContractChangeEvent(ContractBean contract, int contractIndex) {
        this.contract = contract;
        this.contractIndex = contractIndex;
    }

    public ContractBean getContract() {
        return contract;
    }

    public int getContractIndex() {
        return contractIndex;
    }
}
