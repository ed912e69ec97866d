/*
 * Opens the CurrenciesActivity picker with only those currencies whose code is in isoCodes, passed
 * as a Parceler-wrapped list.
 */
package by.st.bmobile.activities.payment.dictionaries

import android.content.Context
import android.content.Intent
import org.parceler.Parcels
import by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean

class FilteredCurrenciesActivity : CurrenciesActivity() {
    companion object {

        fun createIntent(context: Context, list: List<CurrencyBean>?, isoCodes: Set<Int>): Intent {
            val filtered = list?.filterTo(ArrayList()) { isoCodes.contains(it.code) }
            val intent = Intent(context, FilteredCurrenciesActivity::class.java)

            // A null list adds no "bundleKey" extra at all.
            if (list != null) {
                intent.putExtra("bundleKey", Parcels.wrap(filtered))
            }

            return intent
        }
    }
}
