/*
 * Orders client currency pairs by their position field in ascending order, so lower positions sort
 * first.
 */
package by.st.bmobile.module_conversion.domain.usecase

import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

class CurrencyPairComparator : Comparator<ClientCurrencyPairModel> {
    override fun compare(o1: ClientCurrencyPairModel, o2: ClientCurrencyPairModel): Int {
        return compareValues(o1.position, o2.position)
    }
}
