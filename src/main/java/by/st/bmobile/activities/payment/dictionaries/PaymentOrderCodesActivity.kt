/*
 * Dictionary screen for picking a payment order code (ocher bean). loadData takes a list passed in
 * "listBundleKeyOrder" if present. Otherwise it fetches from BankRepository, optionally narrowing
 * the result with an OnFilterCallBack from the extras. filterItems runs a case-insensitive literal
 * search over each bean's fields, and onItemClick returns the chosen bean with RESULT_OK.
 */
package by.st.bmobile.activities.payment.dictionaries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.BankRepository
import app.core.ListItem
import app.core.NetworkCallback
import org.parceler.Parcels
import by.st.bmobile.activities.base.DictionaryActivity
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean
import by.st.bmobile.items.payment.dictionary.OcherItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import java.io.Serializable
import java.util.regex.Pattern

class PaymentOrderCodesActivity : DictionaryActivity() {


    override fun filterItems(cache: List<out ListItem>, text: String): List<ListItem> {
        // Pattern.quote treats the typed text literally, so "1.2" matches only "1.2" and never
        // "1x2".
        val compiledPattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)

        val r = ArrayList<ListItem>(cache.size)
        for (item in cache) {
            // Assumes every cached item is an OcherItem; any other type throws ClassCastException
            // here.
            item as OcherItem

            if (item.bean.matchesAllFields(compiledPattern)) {
                r.add(item)
            }
        }

        return r
    }

    override fun loadData() {
        tvErrorText.setText(R.string.ocher_error_search_title)
        // A list supplied by createIntentWithItems skips the network call and any filter callback.
        val items = Parcels.unwrap<List<PaymentOcherBean>>(intent.getParcelableExtra("listBundleKeyOrder"))
        if (items != null) {
            showResults(OcherItem.createItems(items))
        } else {
            // Set to true for the duration of the request, then reset to false on both success and
            // error.
            presenter.closeDialogOnDestroy(true)
            BankRepository.loadOcherList(this, object : NetworkCallback<OcherListBean?> {
                override fun onError(exception: MBNetworkException) {
                    tvErrorText.setText(R.string.dictionary_error_list_ocher)
                    presenter.closeDialogOnDestroy(false)
                    // Sets the error text first, then asks the base class to retry the load.
                    retryLoad()
                }

                override fun onSuccess(result: OcherListBean?) {
                    val extras = this@PaymentOrderCodesActivity.intent.extras
                    val onFilterCallBack = extras?.getSerializable(ON_FILTER_CALLBACK) as? OnFilterCallBack
                    if (onFilterCallBack != null) {
                        // Stays null when the result or its items are null, so createItems
                        // receives null in that case.
                        var resultItems: MutableList<PaymentOcherBean>? = null
                        result?.items?.let {
                            resultItems = ArrayList()
                            for (bean in it) {
                                // The non-null assertion throws if the server list contains a null
                                // entry while a filter is set.
                                val paymentOcherBean = bean as PaymentOcherBean?
                                if (onFilterCallBack.matches(paymentOcherBean!!)) {
                                    resultItems!!.add(paymentOcherBean)
                                }
                            }
                        }

                        showResults(OcherItem.createItems(resultItems))
                    } else {
                        showResults(OcherItem.createItems(result?.items))
                    }
                    presenter.closeDialogOnDestroy(false)
                }
            })
        }
    }

    override fun onItemClick(baseListItem: ListItem) {
        if (baseListItem is OcherItem) {
            val intent = Intent()
            // Only OcherItem clicks return a result; the bean is Parceler-wrapped under "bean".
            intent.putExtra("bean", Parcels.wrap(baseListItem.bean))

            this.setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.chose_order_code)
        super.setCanAdd(false)
    }

    /**
     * Must be Serializable to travel as an intent extra, so its implementations and anything they
     * capture must be serializable too.
     */
    interface OnFilterCallBack : Serializable {
        fun matches(bean: PaymentOcherBean): Boolean
    }

    companion object {
        private const val ON_FILTER_CALLBACK = "ON_FILTER_CALLBACK"

        fun createIntent(context: Context?): Intent {
            return Intent(context, PaymentOrderCodesActivity::class.java)
        }

        /**
         * The filter affects only the list loaded from the network, because loadData checks for a
         * passed list first.
         */
        fun createIntentWithFilter(context: Context?, callBack: OnFilterCallBack): Intent {
            val intent = Intent(context, PaymentOrderCodesActivity::class.java)
            intent.putExtra(ON_FILTER_CALLBACK, callBack as Serializable)
            return intent
        }

        @JvmStatic
        fun createIntentWithItems(context: Context?, values: List<PaymentOcherBean>): Intent {
            val intent = createIntent(context)
            // Copies the values into an ArrayList before wrapping them.
            intent.putExtra("listBundleKeyOrder", Parcels.wrap(ArrayList(values)))

            return intent
        }
    }
}
