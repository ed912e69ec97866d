/*
 * Lets the user pick a deposit contract from a server-loaded list and returns it to the caller as
 * a Parcels-wrapped "bean" result extra. createIntent stores two integer filters, isVal and
 * depositType. loadData fetches the contracts through DocumentRequests, keeps those matching both
 * filters, and passes them to the DictionaryActivity base through showResults. filterItems narrows
 * the shown items by search text, and onItemClick sets RESULT_OK and finishes.
 */
package by.st.bmobile.activities.dictionaries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.DepositContractsResponse
import app.core.DocumentRequests
import app.core.ListItem
import app.core.NetworkCallback
import org.parceler.Parcels
import by.st.bmobile.activities.base.DictionaryActivity
import by.st.bmobile.beans.analytics.DepositContractBean
import by.st.bmobile.items.documents.DepositContractItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import java.util.regex.Pattern

class DepositsDictionaryActivity : DictionaryActivity() {

    override fun filterItems(currencyList: List<ListItem>, text: String): List<ListItem> {
        // Empty text returns the same list instance unfiltered, not a copy.
        if (text.isEmpty()) {
            return currencyList
        }
        // quote makes the typed text match literally, so characters like '.' or '(' are not regex
        // syntax; CASE_INSENSITIVE lets 'usd' match 'USD'.
        val pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)
        val filteredList = ArrayList<ListItem>(currencyList.size)
        for (baseListItem in currencyList) {
            // The cast assumes every item is a DepositContractItem, as built in loadData; any
            // other item type would throw ClassCastException.
            val item = baseListItem as DepositContractItem
            if (item.bean.matchesAllFields(pattern)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    override fun loadData() {
        progressHelper().setLoading(true)
        DocumentRequests.getDepositContracts(this, object : NetworkCallback<DepositContractsResponse> {
            override fun onSuccess(listBean: DepositContractsResponse) {
                progressHelper().setLoading(false)
                tvErrorText.setText(R.string.deposit_error_search_title)
                // -1 is the default when the caller passed no extra, and the checks below treat it
                // as no filter.
                val filter = intent.getIntExtra("isVal", -1)
                val deposit = intent.getIntExtra("depositType", -1)
                //Удаляются лишние
                val beans = listBean.contracts
                val filteredBeens = ArrayList<DepositContractBean>()
                for (contractBean in beans) {
                    val bean = contractBean as DepositContractBean
                    // && binds tighter than ||, so this reads (id present and equal to filter) or
                    // filter <= 0; for example, filter 0 or -1 accepts every currency, while
                    // filter 3 keeps only contracts whose currency id equals 3.
                    val isRightCurrency =
                        bean.getContractCurrId() != null && bean.getContractCurrId() == filter || filter <= 0
                    // Unlike the currency check, only negative values disable this filter, so
                    // deposit 0 keeps only contracts whose type equals 0.
                    val isRigthDepo =
                        bean.getDepositType() != null && bean.getDepositType() == deposit || deposit < 0
                    if (isRightCurrency && isRigthDepo) {
                        filteredBeens.add(contractBean)
                    }
                }
                showResults(DepositContractItem.createItems(filteredBeens))
            }

            override fun onError(exception: MBNetworkException) {
                tvErrorText.setText(R.string.currencies_error_title)
                showError()
                progressHelper().setLoading(false)
            }
        })
    }

    override fun onItemClick(baseListItem: ListItem) {
        if (baseListItem is DepositContractItem) {
            val intent = Intent()
            // The caller reads the chosen contract from the "bean" extra and must unwrap it with
            // Parcels.
            intent.putExtra("bean", Parcels.wrap(baseListItem.bean))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setCanAdd(false)
        setTitle(R.string.dictionary_depositbel_title)
        // Initial error text; a successful load replaces it with the deposit search message.
        tvErrorText.setText(R.string.currencies_error_title)
    }

    companion object {
        val className: String = DepositsDictionaryActivity::class.java.name

        fun createIntent(context: Context, isVal: Int, depositType: Int): Intent {
            return Intent(context, DepositsDictionaryActivity::class.java)
                .putExtra("isVal", isVal)
                .putExtra("depositType", depositType)
        }
    }
}
