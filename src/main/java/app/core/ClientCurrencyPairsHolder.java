/*
 * Keeps one list of client currency pairs for later reads. The setter stores the given reference
 * as is, and the getter returns null until it has been set.
 */
package app.core;

import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel;

import java.util.List;

public class ClientCurrencyPairsHolder {

    private List<ClientCurrencyPairModel> clientCurrencyPairsList;

    public List<ClientCurrencyPairModel> getClientCurrencyPairs() {
        return clientCurrencyPairsList;
    }

    public void setClientCurrencyPairs(List<ClientCurrencyPairModel> clientCurrencyPairsList) {
        this.clientCurrencyPairsList = clientCurrencyPairsList;
    }

}
