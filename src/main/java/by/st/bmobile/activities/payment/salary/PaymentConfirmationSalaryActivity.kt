/*
 * Builds the confirmation screen for a salary payment and sends it. initBeans unwraps the salary
 * bean from the intent and derives a main payment bean from its parameter map. It also derives a
 * commission bean when the commission amount is positive. initViews then lists payer and self
 * items, the main and optional commission payments, an optional month summary and a confirm
 * button. Confirming calls pay, which sends only the salary bean through BankRepository. Success
 * opens the result screen. Error codes -20262 and -20261 open a code dialog, and other errors open
 * the error screen. A PaymentResultEvent is posted in every outcome.
 */
package by.st.bmobile.activities.payment.salary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.PaymentResultActivity
import by.st.bmobile.activities.payment.checkACode
import by.st.bmobile.activities.payment.startActivityError
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.dialogs.CodeDialog
import by.st.bmobile.items.payment.confirm.PaymentPayConfirmSelfItem
import by.st.bmobile.items.payment.confirm.PaymentPayItem
import by.st.bmobile.items.payment.confirm.PaymentShortConfirmItem
import by.st.bmobile.items.payment.salary.PaymentPayerConfirmSalaryItem
import by.st.bmobile.views.MBTwoLineBlackHeaderTextView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.BankRepository
import app.core.BaseActivity
import app.core.ConfirmButtonItem
import app.core.ConfirmationItem
import app.core.InsertQueryResult
import app.core.ItemAdapter
import app.core.NetworkCallback
import org.parceler.Parcels
import app.core.buildPaymentParams
import app.core.PaymentResultEvent
import app.core.DocumentSortable as RenderableDocument

class PaymentConfirmationSalaryActivity : BaseActivity() {
    private var paymentBeans: ArrayList<PaymentFinishBean>? = null
    private var paymentsDone = 0
    private var commisCurrency: String? = null
    private var salaryBean: PaymentFinishBean? = null
    private var commissionBean: PaymentFinishBean? = null
    private var mainBean: PaymentFinishBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_confirmation_salary)
        initBeans()
        initViews()
    }

    /**
     * We have to analyze salary bean to evaluate list of beans for payments
     */
    private fun initBeans() {
        // The key must match the one newIntent writes. The value is a Parcels wrapper, not the
        // bean itself.
        val bean = intent.getParcelableExtra<Parcelable>("finish_salary_bean_tag")
        // newIntent stores the bean wrapped by Parcels, so it has to be unwrapped before the
        // cast.
        salaryBean = Parcels.unwrap(bean) as PaymentFinishBean?

        val salaryParams = salaryBean?.getParams()?.getParamsInMap()

        // A missing or non-integer Val_N gives -1. The same currency code is set on both the main
        // and the commission bean.
        val currencyCode = salaryBean?.getParams()?.getParamsInMap()?.get("Val_N")?.toIntOrNull() ?: -1



        ///
        ///     MAIN PAYMENT
        ///
        mainBean = PaymentFinishBean.newInstance(salaryParams?.let { buildPaymentParams(NatType.PAYMENT_TYPE_MAIN, it) })
        // If the salary bean has no parameters, newInstance receives null and the account comes
        // from a null map lookup, which is null.
        mainBean?.setAccount(salaryParams?.get("MainPPDebetAcc"))
        mainBean?.setCurrCode(currencyCode)
        // OchPlat is set from MainPPOchPlat after the parameters are built, so it replaces any
        // OchPlat that buildPaymentParams put there.
        mainBean?.getParams()?.getParamsInMap()?.put("OchPlat", salaryBean?.getParams()?.getParamsInMap()?.get("MainPPOchPlat"))

        ///
        ///     COMMISSION PAYMENT
        ///
        if ((salaryBean?.getParams()?.getParamsInMap()?.get("CommisPPAccountCUR")
                        ?.toDoubleOrNull() ?: 0.0) > 0) {
            // Reached only when CommisPPAccountCUR parses to a number above zero; an absent value,
            // "0" or non-numeric text leaves no commission bean.
            commissionBean = PaymentFinishBean.newInstance(salaryParams?.let { buildPaymentParams(NatType.PAYMENT_TYPE_COMMISSION, it) })
            commissionBean?.setAccount(salaryParams?.get("CommisPPDebetAcc"))
            commissionBean?.setCurrCode(currencyCode)
            commissionBean?.getParams()?.getParamsInMap()?.put("OchPlat", salaryBean?.getParams()?.getParamsInMap()?.get("CommisPPOchPlat"))
        } else {
            // Explicitly null so collectBeans and buildItems skip the commission payment.
            commissionBean = null
        }

        paymentBeans = collectBeans()
    }

    private fun collectBeans(): ArrayList<PaymentFinishBean> {
        // The order is salary, then commission, then main, and null beans are left out. With no
        // commission the list holds salary and main only.
        val list = ArrayList<PaymentFinishBean>()
        salaryBean?.let { list.add(it) }
        commissionBean?.let { list.add(it) }
        mainBean?.let { list.add(it) }
        return list
    }

    private fun initViews() {
        setupToolbar()
        setupRecycler()
    }

    private fun setupToolbar() {
        initCenteredToolbar(findViewById<Toolbar>(R.id.toolbar), true, false, R.drawable.ic_arrow_back)
        initToolbarTitle(R.drawable.ic_arrow_back, getString(titleRes), true)
        initManageToolbar(findViewById<LinearLayout>(R.id.top_menu_view))
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.recycler_view_salary_docs).layoutManager =
                LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view_salary_docs).adapter = ItemAdapter(this, buildItems())
    }

    private fun buildItems(): List<ConfirmationItem> {
        // The same CommisPPAccountCUR value that decides whether a commission bean exists is
        // handed to the self item.
        commisCurrency = salaryBean?.getParams()?.getParamsInMap()?.get("CommisPPAccountCUR")
        val list = ArrayList<ConfirmationItem>()
        // The payer and self items are always added, even when salaryBean is null.
        list.add(PaymentPayerConfirmSalaryItem(salaryBean))
        list.add(PaymentPayConfirmSelfItem(salaryBean, commisCurrency))
        mainBean?.let {
            list.add(PaymentPayItem(it))
        }
        commissionBean?.let {
            list.add(PaymentPayItem(it, getString(R.string.payment_confirm_header_comis_pp)))
        }
        val month = salaryBean?.getValueFromMap("Month")
        // The month summary appears only when Month is present and not blank; null or blank text
        // skips it.
        if (month?.isBlank() == false) {
            // A render bean of type 73 is filled with the salary bean's parameter map so the
            // summary item can render it.
            val bean = RenderManager.newBeanByType(73).apply {
                setType(73)
                setParamsInMap(salaryBean?.getParams()?.getParamsInMap())
            }
            list.add(PaymentShortConfirmItem(bean, false, 2))
        }
        list.add(ConfirmButtonItem(View.OnClickListener { checkCodes() }))
        return list
    }

    @get:StringRes
    val titleRes: Int
        get() = R.string.payment_depo_confirm_title

    private fun checkCodes() {
        pay(0, 0)
    }

    /**
     * Nothing is sent and no progress change happens when salaryBean is null. The request carries
     * the salary bean only.
     */
    private fun pay(mainPaymentId: Long, commPaymentId: Long) {
        salaryBean?.let { bean ->
            BankRepository.sendPayment(this@PaymentConfirmationSalaryActivity, object : NetworkCallback<InsertQueryResult> {
                override fun onSuccess(result: InsertQueryResult?) {
                    BMobileApp.getInstance().sessionCache.post(PaymentResultEvent())
                    // Counts successful sends on this screen.
                    paymentsDone++
                    setProgressVisible(false)
                    val string = getString(R.string.payment_result_status)
                    val text = renderText(bean)
                    startActivity(
                            PaymentResultActivity.createIntentWithIc(this@PaymentConfirmationSalaryActivity, true, string, 0, text, result?.getId()
                                    ?: -1L))
                }

                override fun onError(exception: MBNetworkException) {
                    BMobileApp.getInstance().sessionCache.post(PaymentResultEvent())

                    setProgressVisible(false)

                    // The dialog opens only for these two codes and only when the exception has a
                    // message, which becomes the dialog text. With no message nothing further
                    // happens.
                    when (exception.getErrorCode()) {
                        -20262, -20261 -> {
                            exception.message?.let {
                                val dialog = CodeDialog(this@PaymentConfirmationSalaryActivity, object : CodeDialog.CodeDialogListener {
                                    override fun onCodeEntered(codeValue: String, d: CodeDialog) {
                                        // The entered code is checked against the salary bean, or
                                        // against an empty bean if salaryBean is null by then.
                                        this@PaymentConfirmationSalaryActivity.checkACode(d, codeValue, salaryBean
                                                ?: PaymentFinishBean())
                                    }

                                    override fun onCancel() {

                                    }
                                }, R.string.acode_title, R.string.acode_hint, it, R.string.bmobile_continue)
                                dialog.showDialog()
                            }
                        }

                        else -> startActivityError(exception)
                    }
                }
            }, bean)
        }

    }

    override fun onSessionMessage(title: String) {
        // The header view may be absent from this layout, hence the null-safe call.
        val headerView = findViewById<MBTwoLineBlackHeaderTextView>(R.id.depo_creation_header)
        headerView?.setTitle(title)
    }

    private fun renderText(f: RenderableDocument): String {
        // The share text comes from the render that RenderManager builds for the document, and it
        // is shown on the result screen.
        return RenderManager.createRender(f).getShareText()
    }

    fun setProgressVisible(visible: Boolean) {
        progressController().setVisible(visible)
    }


    companion object {
        /**
         * The bean is wrapped with Parcels, and initBeans unwraps it under the same key.
         */
        fun newIntent(context: Context, bean: PaymentFinishBean?): Intent {
            val intent = Intent(context, PaymentConfirmationSalaryActivity::class.java)
            intent.putExtra("finish_salary_bean_tag", Parcels.wrap(bean))
            return intent
        }
    }
}
