/*
 * Lets the user pick an account from a list narrowed by currency, by number masks and by zero
 * balance. The companion's intent builders write extras under shared keys, and loadData reads the
 * same keys back. A JSON account list under ACC_LIST wins. Otherwise the account type picks an
 * AccountQueries source. A filter whose extra is absent is skipped, and the filtered list goes to
 * showResults.
 */
package by.st.bmobile.activities.transfer

import android.content.Context
import android.content.Intent
import quavavel.MBAccount
import by.st.bmobile.items.transfer.TransferAccountItem
import by.st.vtb.business.R
import com.google.gson.Gson
import app.core.AccountQueries
import com.google.gson.reflect.TypeToken

class AccountForMaskDictionaryActivity : AccountDictionaryActivity() {
    /**
     * The Gson calls take the runtime List<MBAccount> type from these tokens.
     */
    private class AccountListReadToken : TypeToken<List<MBAccount>>()
    private class AccountListWriteToken : TypeToken<List<MBAccount>>()

    override fun loadData() {
        /**
         * The acctype lookup runs only when ACC_LIST is absent. An unknown or missing type (-1)
         * falls back to all of the user's accounts.
         */
        val accList =
                intent.extras?.getString("ACC_LIST")?.let {
                    Gson().fromJson<List<MBAccount>>(it,
                            AccountListReadToken().type)
                } ?: run {
                    val accType = intent.getIntExtra(accTypeKey, -1)
                    when (accType) {
                        accTypeFordepo -> AccountQueries.getForeignCurrencyAccounts(this)
                        accTypeDeposit -> AccountQueries.getForeignAccountsSpecial(this)
                        accTypeThird -> AccountQueries.getDepositValutaAccounts(this)
                        48 -> AccountQueries.getValutaAccounts(this)
                        else -> AccountQueries.getAccountsForUser(this)
                    }
                }

        val bundleFilters = intent.getStringArrayListExtra(bundleFilterKey)
        val masks = intent.getStringArrayListExtra(maskKey)
        val masksShort = intent.getStringArrayListExtra(maskShortKey)
        val isZero = intent.getBooleanExtra(isZeroKey, false)

        /**
         * Stays null if no account list was obtained.
         */
        var filteredAccList: MutableList<MBAccount>? = null
        if (accList != null) {
            // masks are matched against characters 8..12 of the account number, short masks against 8..10
            filteredAccList = accList.filterTo(mutableListOf(), {
                // The length check guards both substring calls. For example, with number
                // 0123456789ABCDEF the mask is compared with 89AB and the short mask with 89. A
                // null list passes every account through its check. isZero keeps only amounts of
                // exactly 0.0.
                it.number.length > 12 &&
                        (bundleFilters == null || bundleFilters.contains(it.currIso)) &&
                        (masks == null || masks.contains(it.number.substring(8, 12))) &&
                        (masksShort == null || masksShort.contains(it.number.substring(8, 10))) &&
                        (!isZero || it.amount == 0.0)
            })
        }
        /**
         * The type is read again to pick the empty-result message. Intents from
         * createIntentWithAccounts or createIntentWithFilters carry no type, so they get the
         * generic text.
         */
        when (intent.getIntExtra(accTypeKey, -1)) {
            accTypeFordepo -> tvErrorText.setText(R.string.accounts_error_search_title_fordepo)
            accTypeDeposit -> tvErrorText.setText(R.string.accounts_error_search_title_deposit)
            else -> tvErrorText.setText(R.string.accounts_error_search_title)
        }
        showResults(TransferAccountItem.createItems(filteredAccList))
    }

    companion object {
        /**
         * The type codes and keys are shared by the builders and loadData, so renaming one side
         * alone breaks the lookup.
         */
        private var accTypeFordepo = 1
        private var accTypeDeposit = 2
        private var accTypeThird = 3
        private var maskKey = "mask"
        private var maskShortKey = "mask_short"
        private var bundleFilterKey = "bundleFilter"
        private var isZeroKey = "is_zero"
        private var accTypeKey = "acctype"

        fun getAccTypeThird() = accTypeThird

        /**
         * Sets only the type, so loadData queries that type's accounts with no filters.
         */
        fun createIntentForAccType(context: Context, accType: Int): Intent {
            val result = Intent(context, AccountForMaskDictionaryActivity::class.java)
            result.putExtra(accTypeKey, accType)
            return result
        }

        /**
         * Serialized as List<MBAccount>, the same type loadData reads back.
         */
        fun createIntentWithAccounts(context: Context, accList: List<MBAccount>): Intent {
            val result = Intent(context, AccountForMaskDictionaryActivity::class.java)
            val accString = Gson().toJson(accList,
                    AccountListWriteToken().type)
            result.putExtra("ACC_LIST", accString)
            return result
        }

        /** The user's accounts in the given currencies (all of them for null). */
        fun createFilteredIntent(context: Context, bundleFilter: Set<String>?): Intent =
            createIntentWithFilters(context, bundleFilter)

        /**
         * Only lists that are not null are stored, so loadData skips the absent filters.
         * putStringArrayListExtra needs ArrayList copies. hideNotBlocked is always stored, as the
         * zero-balance flag.
         */
        fun createIntentWithFilters(context: Context,
                                    bundleFilter: Set<String>?,
                                    mask: List<String>? = null,
                                    hideNotBlocked: Boolean = false,
                                    maskShort: List<String>? = null
        ): Intent {
            val result = Intent(context, AccountForMaskDictionaryActivity::class.java)
            bundleFilter?.let {
                result.putStringArrayListExtra(bundleFilterKey, ArrayList(bundleFilter))
            }
            mask?.let {
                result.putStringArrayListExtra(maskKey, ArrayList(mask))
            }
            maskShort?.let {
                result.putStringArrayListExtra(maskShortKey, ArrayList(maskShort))
            }
            result.putExtra(isZeroKey, hideNotBlocked)
            return result
        }
    }

}
