/*
 * Shows enrollment types loaded from BankRepository for selection. A tap does not return an
 * activity result: it posts an EnrollmentTypeHolder wrapping the chosen bean to the app-wide
 * session cache and finishes, so receivers of that cache get the choice. loadData passes all items
 * to showResults and chooses the error text according to whether the response is empty.
 * filterItems narrows the items by literal, case-insensitive search and switches the error text
 * when nothing matches.
 */
package by.st.bmobile.activities.dictionaries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.BankRepository
import app.core.EnrollmentTypeHolder
import app.core.EnrollmentTypeHolder2 as EnrollmentTypesResponse
import app.core.ListItem
import app.core.NetworkCallback
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.base.DictionaryActivity
import by.st.bmobile.items.payment.dictionary.EnrollmentItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import java.util.regex.Pattern

class EnrollmentDictionaryActivity : DictionaryActivity() {
    override fun filterItems(cache: List<ListItem>?, text: String?): List<ListItem> {
        // There is no empty-text shortcut here, unlike the deposits dictionary; the quoted text is
        // matched literally and case-insensitively.
        val pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)
        val filteredItems = ArrayList<ListItem>()
        // cache!! requires a non-null list, and every element must be an EnrollmentItem or the
        // cast throws.
        for (baseListItem: ListItem in cache!!) {
            val item: EnrollmentItem = baseListItem as EnrollmentItem
            if (item.bean.matchesAllFields(pattern)) {
                filteredItems.add(item)
            }
        }
        // Only the no-match case sets the search message; a non-empty result leaves whatever error
        // text was set before.
        if (filteredItems.size == 0) {
            tvErrorText.setText(R.string.type_of_income_error_search_title)

        }

        return filteredItems
    }

    override fun loadData() {
        progressHelper().setLoading(true)
        BankRepository.getEnrollmentTypes(
            this,
            object : NetworkCallback<EnrollmentTypesResponse> {
                override fun onSuccess(listBean: EnrollmentTypesResponse) {
                    progressHelper().setLoading(false)
                    // The search-failure message is the default; an empty server list overrides it
                    // with the general dictionary error title, and showResults still runs with an
                    // empty list.
                    tvErrorText.setText(R.string.dictionary_error_search_title)
                    if (listBean.items.isEmpty()) {
                        tvErrorText.setText(R.string.dictionary_error_title)
                    }
                    showResults(EnrollmentItem.createItems(listBean.items))
                }

                override fun onError(e: MBNetworkException) {
                    tvErrorText.setText(R.string.type_of_income_error_no_data)
                    showError()
                    progressHelper().setLoading(false)
                }
            })
    }

    override fun onItemClick(baseListItem: ListItem?) {
        if (baseListItem is EnrollmentItem) {
            // The selection travels through the session cache instead of setResult, so the caller
            // needs no activity result handling.
            BMobileApp.instance.sessionCache
                .post(EnrollmentTypeHolder(baseListItem.bean))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setCanAdd(false)
        setTitle(R.string.dictionary_enrollment_title)
        tvErrorText.setText(R.string.currencies_error_title)
    }

    companion object {
        val className: String = EnrollmentDictionaryActivity::class.java.name
        /**
         * Readable from outside but writable only within the companion; createIntent uses it as
         * the key of the boolean extra.
         */
        var IS_VAL_EXTRA: String = "isVal"
            private set
        const val INSTANT_EXTRA: String = "isInstant"
        const val FLAG_DEFAULT: Int = 1

        fun createIntent(context: Context, isVal: Boolean): Intent {
            return Intent(context, EnrollmentDictionaryActivity::class.java)
                .putExtra(IS_VAL_EXTRA, isVal)
        }
    }
}
