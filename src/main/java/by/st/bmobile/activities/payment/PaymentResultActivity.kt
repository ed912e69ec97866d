/*
 * Shows the outcome of a payment from intent extras and, when a document id is supplied, loads
 * that document to decide whether it can be signed from this screen. The companion factories write
 * the extras. onCreate reads them into fields, draws the result with updateViews, adjusts the
 * buttons, then calls loadDocument. DocumentLoadCallback turns the loaded document into a sign
 * button state and, if signing is allowed, attaches a SignButtonClickListener. That listener goes
 * through SignConfirmCallback for salary documents and calls signDocument directly for others. A
 * successful signing, the next button and the back key after success all end in doneClick, which
 * opens the main screen and finishes this one.
 */
package by.st.bmobile.activities.payment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import butterknife.BindView
import butterknife.OnClick
import app.core.BaseActivity
import app.core.Callback3
import app.core.DocumentActionDialog2
import app.core.DocumentActions
import app.core.NetworkCallback
import app.core.PaymentResultEvent
import app.core.ThemeAttrs
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.MainContentActivity
import by.st.bmobile.activities.documents.DocumentDetailsActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.enumes.documents.DocumentStatus
import by.st.bmobile.network.managers.SigningManager
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import java.util.Arrays

class PaymentResultActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.apr_result)
    var vResultMessage: TextView? = null

    @JvmField
    @BindView(R.id.apr_icon)
    var vSendIcon: ImageView? = null

    @JvmField
    @BindView(R.id.apr_status)
    var vStatus: TextView? = null

    /**
     * Filled only in onCreate from the extras, with false and 0 as defaults when an extra is
     * absent; updateViews and onBackPressed depend on these values.
     */
    private var success: Boolean = false
    private var errorCode: Int = 0
    private var status: String? = null
    private var message: String? = null

    /**
     * Picks the icon, the status font and the message colour from success and errorCode. Only the
     * success branch posts PaymentResultEvent to the session cache, so listeners hear of
     * successful payments alone.
     */
    fun updateViews() {
        if (success) {
            BMobileApp.getInstance().sessionCache.post(PaymentResultEvent())
            presenter.closeDialogOnDestroy(false)
            vSendIcon?.setImageResource(R.drawable.ic_doc_action_ok)
            vStatus?.setTypeface(Typeface.DEFAULT_BOLD)
            vStatus?.setText(status)
            vResultMessage?.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileStrongText))
            vResultMessage?.setText(message)
        } else {
            // Failures are split by isExternalCode(errorCode) into the ser_error or the req_error
            // icon; both show the same status and message.
            if (isExternalCode(errorCode)) {
                vSendIcon?.setImageResource(R.drawable.ic_doc_action_ser_error)
                vStatus?.setText(status)
                vResultMessage?.setText(message)
            } else {
                vSendIcon?.setImageResource(R.drawable.ic_doc_action_req_error)
                vStatus?.setText(status)
                vResultMessage?.setText(message)
            }
            vResultMessage?.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileInactiveText))
        }
    }

    fun showProgress(show: Boolean) {
        findViewById<View>(R.id.progressWheelLoading).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun loadDocument() {
        // The safe cast yields null when the view is missing or is not a Button, and every later
        // use goes through ?., so the button updates are then skipped.
        val singButton = findViewById<View>(R.id.apr_btn_sing_send) as? Button
        val ic = intent.getLongExtra("e_ic", -1)
        // The default of -1 and the check for a value above zero mean that intents from
        // createIntent, or ids of zero, never trigger a load.
        if (ic > 0) {
            showProgress(true)
            DocumentActions.loadDocument(this, DocumentLoadCallback(this, singButton), ic)
        }
    }

    /**
     * Keeps the activity and the button so the click listener and the confirm callback it creates
     * can reach them.
     */
    class DocumentLoadCallback(val activity: PaymentResultActivity, val button: Button?) : NetworkCallback<DocumentBean> {
        override fun onError(e: MBNetworkException) {
            activity.showProgress(false)
        }

        override fun onSuccess(document: DocumentBean) {
            document.convertParamsInMap()

            activity.showProgress(false)
            // The button becomes active only when the last status is PREPARED and the SIGN_SMS
            // action is allowed. Otherwise it is still shown but disabled and dimmed to 40%
            // opacity.
            if (document.lastStatus.equals(DocumentStatus.PREPARED.status) && document.actions.contains(DocumentAction.SIGN_SMS.code)) {
                button?.visibility = View.VISIBLE
                button?.setOnClickListener(SignButtonClickListener(this, document))
            } else {
                button?.isVisible = true
                button?.isEnabled = false
                button?.alpha = 0.4f

            }
        }
    }

    /**
     * Salary documents need confirmation in DocumentActionDialog2 before signing, which
     * SignConfirmCallback supplies. Every other document type is signed at once.
     */
    class SignButtonClickListener(val loadCallback: DocumentLoadCallback, val document: DocumentBean) : View.OnClickListener {
        override fun onClick(view: View) {
            if (document is DocumentSalaryBean) {
                DocumentActionDialog2(loadCallback.activity, document, DocumentAction.SIGN_SEND, SignConfirmCallback(this)).show()
            } else {
                loadCallback.activity.signDocument(document)
            }
        }
    }

    class SignConfirmCallback(val listener: SignButtonClickListener) : Callback3 {
        override fun run() {
            listener.loadCallback.activity.signDocument(listener.document)
        }
    }


    /**
     * Submits the single document to SigningManager with SIGN_SEND. On success it leaves for the
     * main screen through doneClick.
     */
    fun signDocument(document: DocumentBean) {
        val signingManager = SigningManager.getInstance()
        signingManager.startWithCallback(this, Arrays.asList(document), DocumentAction.SIGN_SEND, false, object : NetworkCallback<DocumentAction?> {
            override fun onSuccess(action: DocumentAction?) {
                this@PaymentResultActivity.doneClick()
            }

            override fun onError(e: MBNetworkException) {

            }
        })
    }


    /**Кнопка перехода в главное меню**/
    @OnClick(R.id.apr_btn_next_style)
    fun doneClick() {
        this.startActivity(MainContentActivity.createIntent(this))
        this.finish()
    }

    /**
     * After a success, back goes to the main screen rather than returning to the previous screen.
     */
    override fun onBackPressed() {
        if (success) {
            doneClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_result)

        success = intent.getBooleanExtra(IS_SUCCESS, false)
        status = intent.getStringExtra(STATUS)
        message = intent.getStringExtra(MESSAGE)
        errorCode = intent.getIntExtra(ERROR_CODE, 0)
        updateViews()

        // Without a positive "e_ic" extra, there is no document to open, so the to-document button
        // is hidden and the next button is restyled with white text on enter_bank_btn_shape.
        if (intent.getLongExtra("e_ic", -1) > 0) {
        } else {
            findViewById<View>(R.id.apr_to_doc_btn).visibility = View.GONE
            findViewById<Button>(R.id.apr_btn_next_style).setTextColor(Color.WHITE)
            findViewById<Button>(R.id.apr_btn_next_style).setBackgroundResource(R.drawable.enter_bank_btn_shape)
        }

        // Runs after setContentView so that loadDocument can find the sign button and the progress
        // wheel.
        loadDocument()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @OnClick(R.id.apr_to_doc_btn)
    fun toDocClick() {
        // The id is read before doneClick finishes the activity. The details screen is started
        // after the main screen, so it opens on top of it.
        val ic = intent.getLongExtra("e_ic", -1)
        this.doneClick()
        startActivity(DocumentDetailsActivity.createIntentForId(this, ic))
    }

    companion object {
        private const val IS_SUCCESS = "e_is_success"
        private const val STATUS = "e_status"
        private const val MESSAGE = "e_message"
        private const val ERROR_CODE = "e_error_code"

        @JvmStatic
        fun createIntent(context: Context?, success: Boolean, status: String?, errorCode: Int, message: String?): Intent {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra(IS_SUCCESS, success)
            intent.putExtra(STATUS, status)
            intent.putExtra(MESSAGE, message)
            intent.putExtra(ERROR_CODE, errorCode)
            return intent
        }

        @JvmStatic
        fun createIntentWithIc(context: Context?, success: Boolean, status: String?, errorCode: Int, message: String?, ic: Long): Intent {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra(IS_SUCCESS, success)
            intent.putExtra(STATUS, status)
            intent.putExtra(MESSAGE, message)
            intent.putExtra(ERROR_CODE, errorCode)
            intent.putExtra("e_ic", ic)
            return intent
        }
    }


}
