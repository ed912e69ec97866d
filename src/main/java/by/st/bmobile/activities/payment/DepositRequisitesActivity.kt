/*
 * Collects a deposit product, sum, term and source account, checks them, fetches the deposit
 * document params from the bank and opens confirmation with a deposit document and its funding
 * payment. The product row opens the dictionary for a result; onActivityResult stores the contract
 * and bindContract fills the product info and account pager. submit stops at the first failing
 * check and sets the error on that field; only when all pass does it call BankRepository, whose
 * success builds both documents in openConfirmation. contract and pagerAdapter are the state
 * submit reads.
 */
package by.st.bmobile.activities.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.core.AccountQueries
import app.core.AmountFormatter2
import app.core.BankRepository
import app.core.BaseActivity
import app.core.MBNumbersUtils
import app.core.NetworkCallback
import app.core.ParamDocument
import by.st.bmobile.activities.dictionaries.DepositsDictionaryActivity
import by.st.bmobile.adapters.PaymentAccountsPagerAdapter
import by.st.bmobile.beans.analytics.DepositContractBean
import by.st.bmobile.beans.documents.DocumentDepositBean
import by.st.bmobile.beans.documents.PaymentDepositBean
import by.st.bmobile.enumes.NbrbRates
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import me.relex.circleindicator.CircleIndicator
import org.parceler.Parcels
import quavavel.MBAccount
import java.math.BigDecimal

/**
 * The form that opens a new deposit: the deposit product (chosen in DepositsDictionaryActivity),
 * the sum and term within the product's limits and the account the money comes from. The deposit
 * document (type 200) and the payment that funds it then go to PaymentConfirmDepositActivity.
 */
class DepositRequisitesActivity : BaseActivity() {

    private var contract: DepositContractBean? = null
    /**
     * Null when the product's currency has no matching account, so submit then stops at the
     * account check.
     */
    private var pagerAdapter: PaymentAccountsPagerAdapter? = null

    private lateinit var productText: TextView
    private lateinit var productInfo: TextView
    private lateinit var amountInput: EditText
    private lateinit var termInput: EditText
    private lateinit var accountsPager: ViewPager
    private lateinit var accountsIndicator: CircleIndicator
    private lateinit var accountsError: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_requisites)
        setupToolbar(findViewById<Toolbar>(R.id.adr_toolbar), true, false, R.drawable.ic_arrow_back)
        setTitle(R.string.deposit_req_title)

        // The !! makes onCreate throw at once if the layout lacks any of these ids.
        productText = findViewById<TextView>(R.id.adr_product)!!
        productInfo = findViewById<TextView>(R.id.adr_product_info)!!
        amountInput = findViewById<EditText>(R.id.adr_amount)!!
        termInput = findViewById<EditText>(R.id.adr_term)!!
        accountsPager = findViewById<ViewPager>(R.id.adr_accounts_pager)!!
        accountsIndicator = findViewById<CircleIndicator>(R.id.adr_accounts_indicator)!!
        accountsError = findViewById<TextView>(R.id.adr_accounts_error)!!

        findViewById<View>(R.id.adr_product_container)!!.setOnClickListener {
            // Every product is offered: no currency and no deposit type filter.
            startActivityForResult(DepositsDictionaryActivity.createIntent(this, -1, -1), REQUEST_CONTRACT)
        }
        findViewById<View>(R.id.adr_next)!!.setOnClickListener { submit() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data keeps the earlier contract and its accounts.
        if (requestCode == REQUEST_CONTRACT && resultCode == Activity.RESULT_OK && data != null) {
            // The product comes back Parceler-wrapped under "bean"; unwrapping restores the
            // DepositContractBean.
            contract = Parcels.unwrap<DepositContractBean>(data.getParcelableExtra<Parcelable>("bean"))
            bindContract()
        }
    }

    private fun bindContract() {
        val bean = contract ?: return
        // Clears the choose-a-product error that submit may have set.
        productText.error = null
        productText.text = bean.contractTypeName
        // Missing rate or term bounds are shown as empty strings rather than "null".
        productInfo.text = getString(R.string.deposit_requisites_product_format,
                NbrbRates.getIsoByCode(bean.contractCurrId.toString()), bean.rate?.toString() ?: "",
                bean.contractTermDaysMin?.toString() ?: "", bean.contractTermDays?.toString() ?: "")
        productInfo.visibility = View.VISIBLE

        // The money comes from an account in the product's currency, as for a top up.
        val currCode = bean.contractCurrId ?: 0
        // A null currency id becomes 0 and is compared with the BYN code the same way as any
        // other.
        val accounts: List<MBAccount>? = if (currCode == NbrbRates.BYN.code) {
            AccountQueries.getForeignCurrencyAccounts(this)
        } else {
            AccountQueries.getValutaAccountsByCurrency(this, currCode)
        }
        // With no accounts the adapter is dropped and the pager hidden, so a later submit stops at
        // the account check.
        if (accounts.isNullOrEmpty()) {
            pagerAdapter = null
            accountsPager.visibility = View.GONE
            accountsIndicator.visibility = View.GONE
            accountsError.visibility = View.VISIBLE
        } else {
            // A new adapter replaces the one from an earlier product; setViewPager links the
            // indicator to the new pages.
            pagerAdapter = PaymentAccountsPagerAdapter(this, accounts)
            accountsPager.adapter = pagerAdapter
            accountsIndicator.setViewPager(accountsPager)
            accountsPager.visibility = View.VISIBLE
            accountsIndicator.visibility = View.VISIBLE
            accountsError.visibility = View.GONE
        }
    }

    private fun submit() {
        val bean = contract
        if (bean == null) {
            productText.error = getString(R.string.deposit_requisites_choose_product)
            return
        }
        // Blank text, or text BigDecimal can't parse after normalizeAmount, gives null, which
        // amountError reports as an empty sum; "0" parses but has signum 0 and gets the same
        // message.
        val amount = amountInput.text.toString().takeIf { it.isNotBlank() }
                ?.let { runCatching { BigDecimal(MBNumbersUtils.normalizeAmount(it)) }.getOrNull() }
        val amountError = DepositLimits.amountError(amount, bean.contractMinSum, bean.contractMaxSum)
        if (amountError != null) {
            // Only the min error takes the minimum; the max and empty-sum errors take the maximum,
            // or an empty string without one. E.g. min 1000 and sum 500 show the min error with
            // 1000 formatted.
            val bound = if (amountError == R.string.deposit_requisites_amount_min_error) bean.contractMinSum else bean.contractMaxSum
            amountInput.error = getString(amountError, bound?.let { AmountFormatter2.format(it.toDouble(), 2, 2) } ?: "")
            return
        }
        // toIntOrNull gives null for blank, fractional or out-of-range text, so "30.5" fails as an
        // empty term; min 31 with 30 days gives the min error with "31".
        val days = termInput.text.toString().trim().toIntOrNull()
        val termError = DepositLimits.termError(days, bean.contractTermDaysMin, bean.contractTermDays)
        if (termError != null) {
            val bound = if (termError == R.string.deposit_requisites_term_min_error) bean.contractTermDaysMin else bean.contractTermDays
            termInput.error = getString(termError, bound?.toString() ?: "")
            return
        }
        // The page shown now is the chosen account; with no adapter the account is null and only
        // the error text appears.
        val account = pagerAdapter?.getAccount(accountsPager.currentItem)
        if (account == null) {
            accountsError.visibility = View.VISIBLE
            return
        }

        presenter.setProgressVisible(true)
        // The bank gives the new deposit document's number, date and deposit account.
        BankRepository.getDocumentParams(this, object : NetworkCallback<ParamDocument> {
            override fun onSuccess(template: ParamDocument) {
                presenter.setProgressVisible(false)
                // The checks above return on null, so amount and days are set here; both were read
                // before the request, so edits made while it runs change nothing.
                openConfirmation(template, bean, amount!!, days!!, account)
            }

            override fun onError(e: MBNetworkException) {
                presenter.setProgressVisible(false)
                showError(e)
            }
        }, DocumentDepositBean.DOCUMENT_TYPE_DEPOSIT)
    }

    private fun openConfirmation(template: ParamDocument, bean: DepositContractBean, amount: BigDecimal, days: Int, account: MBAccount) {
        val currCode = bean.contractCurrId ?: 0
        val isVal = currCode != NbrbRates.BYN.code
        // toPlainString avoids exponent notation, e.g. 1E+3 is passed as 1000, before toApiFormat
        // converts it.
        val apiAmount = MBNumbersUtils.toApiFormat(amount.toPlainString())

        // A copy of the template's params, so the bank's values stay and the keys below add to or
        // overwrite them.
        val params = HashMap<String, String?>(template.paramsInMap)
        params["DepositType"] = bean.contractTypeName
        params["ContractType"] = bean.contractType?.toString()
        params["KindDeposit"] = bean.depositType?.toString()
        params["Amount"] = apiAmount
        params["CurrID"] = currCode.toString()
        params["PercRate"] = bean.rate?.toString()
        params["Term"] = days.toString()
        // Both the sum and the interest go back to the source account.
        params["ReturnAcc"] = account.number
        params["ReturnAccPercent"] = account.number
        val deposit = DocumentDepositBean()
        deposit.type = DocumentDepositBean.DOCUMENT_TYPE_DEPOSIT
        deposit.account = account.number
        deposit.currCode = currCode
        deposit.setVal(isVal)
        deposit.paramsInMap = params

        // The payment that moves the sum from the chosen account to the deposit account.
        val payment = PaymentDepositBean()
        // The type depends only on whether the product is outside BYN: 18 then, 9 for BYN.
        payment.type = if (isVal) 18 else 9
        payment.account = account.number
        payment.currCode = currCode
        payment.setVal(isVal)
        // KorAcc takes DepositAcc from the bank's template; a template without it puts null there.
        payment.paramsInMap = hashMapOf(
                "004" to apiAmount,
                "currISO" to account.currIso,
                "KorAcc" to template.paramsInMap["DepositAcc"],
                "NaznText" to getString(R.string.deposit_requisites_nazn_format, bean.contractTypeName))

        startActivity(PaymentConfirmDepositActivity.createIntent(this, deposit, payment, DocumentDepositBean.DOCUMENT_TYPE_DEPOSIT))
    }

    companion object {
        /**
         * The request code onActivityResult matches for the product pick.
         */
        private const val REQUEST_CONTRACT = 1

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DepositRequisitesActivity::class.java)
    }
}
