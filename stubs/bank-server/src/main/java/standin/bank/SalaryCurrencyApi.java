package standin.bank;

import java.util.Map;

/**
 * The dictionaries of the currency and salary payment forms: the payees of currency payments, the
 * client's salary contracts and the currencies.
 */
final class SalaryCurrencyApi {
    private SalaryCurrencyApi() {
    }

    static void register(Map<String, Call.Handler> routes) {
        routes.put("getForeignContractorList", c -> DictionaryApi.list("contractors",
                AuthApi.array(c.bank.select("foreignContractors", "clientId", c.session().clientId()))));
        routes.put("getSalaryContractList", c -> DictionaryApi.list("contracts",
                AuthApi.array(c.bank.select("salaryContracts", "clientId", c.session().clientId()))));
        routes.put("getCurrencyList", c -> {
            c.session();
            return DictionaryApi.list("currencies", c.bank.table("currencies"));
        });
    }
}
