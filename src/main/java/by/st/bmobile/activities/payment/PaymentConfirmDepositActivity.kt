/*
 * Shows a confirmation screen for opening a deposit, then submits it to the bank. The screen lists
 * rendered fields for two documents passed in through the launching Intent. The user must tick
 * both agreement checkboxes and accept a warning dialog. Only then does executeDeposit send
 * finishBean. If the server asks for an authorization code, a CodeDialog collects it, and
 * submitPayment resends the document with a signature. Both success and failure paths end by
 * starting PaymentResultActivity.
 */
package by.st.bmobile.activities.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.dialogs.CodeDialog
import by.st.bmobile.views.BillCheckBoxView
import by.st.bmobile.views.MBTwoLineBlackHeaderTextView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.BankRepository
import app.core.BaseActivity
import app.core.Callback3
import app.core.ConfirmationItem
import app.core.AcodeApi
import app.core.DocumentSortable
import app.core.MessageDialog
import app.core.InsertQueryResult
import app.core.ItemAdapter
import app.core.NetworkCallback
import org.parceler.Parcels
import app.core.SharePrinter
import app.core.TokenHasher
import app.core.ViewIds

class PaymentConfirmDepositActivity : BaseActivity() {

    /**
     * Read from the Intent in onCreate, and set to -1 when the extra is absent.
     */
    @JvmField
    var payType: Int = 0
    /**
     * The document that gets created: it is sent by executeDeposit and submitPayment, rendered
     * into the result text, and printed from the contract link.
     */
    @JvmField
    var finishBean: DocumentSortable? = null
    /**
     * Used only as the second document in buildRenderedItems.
     */
    @JvmField
    var naturalBean: DocumentSortable? = null

    /**
     * If the current layout has no header view, this does nothing.
     */
    override fun onSessionMessage(title: String) {
        findViewById<MBTwoLineBlackHeaderTextView>(ViewIds.headerView)?.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payType = intent.getIntExtra(EXTRA_PAY_TYPE, -1)
        finishBean = Parcels.unwrap(intent.getParcelableExtra<Parcelable>(EXTRA_FINISH_BEAN)) as DocumentSortable?
        naturalBean = Parcels.unwrap(intent.getParcelableExtra<Parcelable>(EXTRA_FINISH_NATURAL_BEAN)) as DocumentSortable?

        setContentView(R.layout.activity_payment_confirm_deposits)
        // setContentView must run first, or every findViewById below returns null; a missing
        // toolbar stops onCreate with a NullPointerException.
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar) ?: throw NullPointerException()
        setupToolbar(toolbar, true, false, -1)
        setupNavigation(R.drawable.ic_arrow_back, getString(getTitleRes()), true)

        val confirmRv = findViewById<RecyclerView>(ViewIds.confirmList)
        confirmRv?.layoutManager = LinearLayoutManager(this)
        // The adapter content comes from buildRenderedItems, so both beans must be present by this
        // point.
        confirmRv?.adapter = ItemAdapter(this, buildRenderedItems())

        // These error texts are what validate() shows when proceedPay finds a box unticked.
        findViewById<BillCheckBoxView>(ViewIds.contractCheckBox)!!.setErrorText(R.string.depo_checkbox_contract_error)
        findViewById<BillCheckBoxView>(ViewIds.moneyCheckBox)!!.setErrorText(R.string.depo_checkbox_money_error)
        // Each checkbox gets its own agreement HTML: the money box gets the deposit terms and the
        // contract box gets the contract terms.
        findViewById<BillCheckBoxView>(ViewIds.moneyCheckBox)!!.setContextLink(depositTermsLink)
        findViewById<BillCheckBoxView>(ViewIds.contractCheckBox)!!.setContextLink(contractTermsLink)
        // A tap on the contract box's text prints finishBean instead of following the link. Print
        // errors go to showError, and the printer's loading state drives the progress indicator.
        findViewById<BillCheckBoxView>(ViewIds.contractCheckBox)?.mTvContext?.setOnClickListener {
            object : SharePrinter(this@PaymentConfirmDepositActivity) {
                override fun onError(exception: MBNetworkException) {
                    showError(exception)
                }

                override fun setLoading(loading: Boolean) {
                    presenter.setProgressVisible(loading)
                }
            }.printDocument(finishBean as DocumentBean)
        }
    }

    @StringRes
    fun getTitleRes(): Int {
        return R.string.payment_depo_confirm_title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts like Back, and the event is still passed to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.v_key_action)
    fun proceedPay() {
        // The infix `and` evaluates both sides, so both checkboxes run validate() and show their
        // errors together. With `&&`, the money box would be skipped whenever the contract box
        // fails.
        if (!(findViewById<BillCheckBoxView>(ViewIds.contractCheckBox)!!.validate() and findViewById<BillCheckBoxView>(ViewIds.moneyCheckBox)!!.validate())) {
            return
        }
        // The deposit request starts only from the dialog's callback, after the user accepts the
        // warning.
        MessageDialog(this, getString(R.string.depo_warning), object : Callback3 {
            override fun run() {
                executeDeposit()
            }
        }).showIfActive()
    }

    fun executeDeposit() {
        presenter.setProgressVisible(true)
        val e1 = object : NetworkCallback<InsertQueryResult> {
            override fun onError(exception: MBNetworkException) {
                presenter.setProgressVisible(false)
                // Progress is hidden before branching, so every error path starts from an idle
                // screen.
                when (exception.errorCode) {
                    // the server asks for an authorization code
                    -20262, -20261 -> {
                        // The server's exception message becomes the dialog text; if the message
                        // is null, a NullPointerException is thrown here.
                        CodeDialog(this@PaymentConfirmDepositActivity,
                                object : CodeDialog.CodeDialogListener {
                                    override fun onCodeEntered(s: String, dialog: CodeDialog) {
                                        // Each entered code goes straight to submitPayment with
                                        // this dialog, which lets a wrong-code reply keep the
                                        // dialog open.
                                        submitPayment(dialog, s)
                                    }

                                    // Cancelling leaves the screen as it is, with no request sent.
                                    override fun onCancel() {
                                    }
                                }, R.string.acode_title, R.string.acode_hint,
                                exception.message ?: throw NullPointerException(), R.string.bmobile_continue).show()
                    }

                    else -> {
                        showErrorResult(exception)
                    }
                }
            }

            override fun onSuccess(result: InsertQueryResult) {
                presenter.setProgressVisible(false)
                // The id returned by the insert appears on the result screen, next to the share
                // text of finishBean.
                startActivity(PaymentResultActivity.createIntentWithIc(this@PaymentConfirmDepositActivity,
                        true, getString(R.string.payment_result_status),
                        0, renderFinishText(finishBean), result.id))
            }
        }
        // If finishBean is null, this throws before any request is made.
        BankRepository.createDeposit(this, e1, finishBean ?: throw NullPointerException())
    }

    fun submitPayment(dialog: CodeDialog?, code: String) {
        presenter.setProgressVisible(true)
        val user = BMobileApp.getInstance().requireUser()
        // The signature is built from the current user's login and the entered code; if there is
        // no user, a null login is passed.
        AcodeApi.confirmWithCode(this,
                1,
                TokenHasher.buildSignature(user?.login, code),
                finishBean ?: throw NullPointerException(),
                object : NetworkCallback<Long> {
            override fun onError(exception: MBNetworkException) {
                presenter.setProgressVisible(false)
                val errorCode = exception.errorCode
                when (errorCode) {
                    // wrong code: the dialog stays open for another try
                    -20802 -> {
                        dialog?.showPasswordError(exception.message)
                    }
                    -20736 -> {
                        // This code gets the same handling as the else branch: close the dialog
                        // and open the error result screen.
                        dialog?.close()
                        showErrorResult(exception)
                    }
                    else -> {
                        dialog?.close()
                        showErrorResult(exception)
                    }
                }
            }

            override fun onSuccess(result: Long?) {
                presenter.setProgressVisible(false)
                dialog?.close()
                startActivity(PaymentResultActivity.createIntentWithIc(this@PaymentConfirmDepositActivity,
                        true, getString(R.string.payment_result_status),
                        0, renderFinishText(finishBean), result ?: -1L))
            }
        })

    }

    fun buildRenderedItems(): List<ConfirmationItem> {
        // The render type is chosen from finishBean alone, but it formats both documents; casting
        // a null bean here throws.
        return RenderManager.createRender(finishBean).getPaymentConfirmItemsForDocs(this,
                listOf(finishBean as DocumentBean, naturalBean as DocumentBean))
    }

    fun renderFinishText(f: DocumentSortable?): String {
        // Result screens use this text as the summary of the created document.
        return RenderManager.createRender(f).getShareText()
    }

    fun showErrorResult(exception: MBNetworkException) {
        val networkCode = exception.errorCode
        // isExternalCode picks both the status string and the message. An external code shows the
        // server-derived message from getMessageForException, and any other code shows the fixed
        // request-error message. The numeric code is passed through unchanged in both cases.
        startActivity(PaymentResultActivity.createIntent(this@PaymentConfirmDepositActivity,
                false,
                getString(if (isExternalCode(networkCode))
                    R.string.document_action_error_status_server
                else
                    R.string.document_action_error_status_req),
                networkCode,
                if (isExternalCode(networkCode)) {
                    getMessageForException(exception)
                } else getString(R.string.document_action_error_message_req)))
    }

    /**
     * HTML shown on the money checkbox in onCreate.
     */
    @JvmField
    val depositTermsLink: String = "<html>С <a href = \"https://bank.example/malomu-biznesu/depozity\">Условиями размещения денежных средств в депозит</a> ознакомлены и согласны</html>"

    /**
     * HTML shown on the contract checkbox, whose text tap prints the document.
     */
    @JvmField
    val contractTermsLink: String = "<html>С <a href =\"\"> Условиями депозитного договора</a> ознакомлены и согласны</html>"

    /**
     * The keys are private, so callers must go through createIntent to fill the extras that
     * onCreate reads.
     */
    companion object {
        private const val EXTRA_PAY_TYPE = "e_pay_type"
        private const val EXTRA_FINISH_BEAN = "e_finish_bean"
        private const val EXTRA_FINISH_NATURAL_BEAN = "e_finish_natural_bean"

        /**
         * The keys and Parcels.wrap here must match the unwrap calls in onCreate.
         */
        fun createIntent(context: Context?, finishBean: DocumentSortable, natBean: DocumentSortable, payType: Int): Intent {
            val intent = Intent(context, PaymentConfirmDepositActivity::class.java)
            intent.putExtra(EXTRA_FINISH_BEAN, Parcels.wrap(finishBean))
            intent.putExtra(EXTRA_FINISH_NATURAL_BEAN, Parcels.wrap(natBean))
            // payType is stored as a plain Int; onCreate falls back to -1 when it is missing.
            intent.putExtra(EXTRA_PAY_TYPE, payType)
            return intent
        }
    }
}
