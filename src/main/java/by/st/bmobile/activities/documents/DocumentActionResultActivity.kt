/*
 * Shows the outcome of an action on a document and, for some actions, performs the request itself.
 * onCreate reads the document, the action and any error code and message from the intent extras,
 * sets the title, then calls performAction. That method either sends a network request whose
 * callback stores the result code and message, or shows the stored result at once. showResult
 * picks an icon, status and message from errorCode: zero means success, and any other value is a
 * server error or a request error. The companion builds the intents that carry these extras.
 */
package by.st.bmobile.activities.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindView
import butterknife.OnClick

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import app.core.AccountBean
import app.core.BaseActivity
import app.core.DocumentActionEvent
import app.core.DocumentActions
import app.core.NetworkCallback
import org.parceler.Parcels
import app.core.ThemeAttrs

import kotlinx.android.synthetic.main.activity_document_action.*

class DocumentActionResultActivity : BaseActivity() {

    // Decoded from the EXTRA_DOC_BEAN extra in onCreate and used to build requests and to pick the
    // render.
    private var document: DocumentBean? = null
    private var action: DocumentAction? = null
    // Zero means success. onCreate sets it from the intent, and the network callback may replace
    // it.
    private var errorCode: Int? = null
    // Shown only for server-side errors; request errors show a fixed string instead.
    private var errorMessage: String? = null

    @BindView(R.id.ads_icon)
    @JvmField
    var sendIcon: AppCompatImageView? = null

    @BindView(R.id.ads_status)
    @JvmField
    var status: TextView? = null

    @BindView(R.id.ads_title)
    @JvmField
    var title: TextView? = null

    @BindView(R.id.ads_result)
    @JvmField
    var resultMessage: TextView? = null

    // Secondary text shown under the status on success. It is empty for VISA; for every other
    // action the text comes from the document's render.
    val actionText: String
        get() {
            if (action != null) {
                when (action) {
                    DocumentAction.VISA ->
                        return ""
                    else -> {
                    }
                }
            }
            val render = RenderManager.getRender(document)
            // Requires a non-null action, which onCreate always sets before any result is shown.
            return StringBuilder().append(render.getActionMessage(action!!)).toString()
        }

    // Success status line. Each action with its own string returns early; any other action, such
    // as SIGN_SEND, gets the fixed text at the end.
    val successMessage: String
        get() {
            if (action != null) {
                when (action) {
                    DocumentAction.VISA ->
                        return getString(R.string.documents_action_visa_ok)
                    DocumentAction.SEND ->
                        return getString(R.string.documents_action_send_ok)
                    DocumentAction.RECALL -> {
                        // Reads the bean again from the intent instead of using the document
                        // field, then formats it with its number and creation date.
                        val bean = Parcels.unwrap<DocumentBean>(intent.getParcelableExtra<Parcelable>(EXTRA_DOC_BEAN))
                        return getString(R.string.documents_action_recall_ok_format, bean.docNum, bean.docCreationDate)
                    }
                    DocumentAction.DELETE ->
                        return getString(R.string.documents_action_delete_ok)
                    DocumentAction.SIGN ->
                        return getString(R.string.documents_action_sign_ok)
                    DocumentAction.SIGN_SMS ->
                        return getString(R.string.documents_action_sign_ok_sms)
                    else -> {
                    }
                }
            }
            return "Действие выполнено"
        }

    // Title shown in onCreate. It is -1 for actions with no title string.
    @get:StringRes
    val titleRes: Int
        get() {
            if (action != null) {
                when (action) {
                    DocumentAction.VISA -> return R.string.documents_action_visa_title
                    DocumentAction.SEND -> return R.string.documents_action_send_title_result
                    DocumentAction.RECALL -> return R.string.documents_action_recall_title
                    DocumentAction.DELETE -> return R.string.documents_action_delete_title
                    DocumentAction.SIGN_SMS -> return R.string.documents_action_sign_title_sms_result
                    DocumentAction.SIGN -> return R.string.documents_action_sign_title_result
                    DocumentAction.SIGN_SEND -> return R.string.documents_action_sign_send_result
                    else -> return -0x1
                }
            }
            return -0x1
        }

    fun showResult() {
        // Any code other than zero is treated as an error. A null code would fail on the !! below.
        if (errorCode == null || errorCode != 0) {
            // Splits errors into server-side codes, which show the server's message, and request
            // codes, which show a generic message.
            val isExternal = isExternalCode(errorCode!!)
            if (isExternal) {
                sendIcon?.setImageResource(R.drawable.ic_doc_action_ser_error)
                status?.setText(R.string.document_action_error_status_server)
                resultMessage?.text = errorMessage
            } else {
                sendIcon?.setImageResource(R.drawable.ic_doc_action_req_error)
                status?.setText(R.string.document_action_error_status_req)
                resultMessage?.setText(R.string.document_action_error_message_status)
            }

            // Error text uses the inactive colour, while success text uses the light gray
            // attribute.
            resultMessage?.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileInactiveText))
        } else {
            sendIcon?.setImageResource(R.drawable.ic_doc_action_ok)
            status?.text = successMessage
            resultMessage?.setTextColor(ThemeAttrs.resolveAttr(this, R.attr.colorBMobileGray4Light))
            resultMessage?.text = actionText
        }
    }

    fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
    }

    fun setErrorMessage(errorMessage: String?) {
        this.errorMessage = errorMessage
    }

    fun showProgress(show: Boolean) {
        presenter.setLoading(show)
    }

    // VISA, SEND, RECALL and DELETE make a request and show the result in the callback. SIGN and
    // SIGN_SMS show the result from the intent extras at once. Any other action shows nothing.
    fun performAction() {
        // Shared by all four request types. The result type is ignored, and only success or
        // failure matters.
        val responseCallback = object : NetworkCallback<AccountBean> {

            override fun onError(exception: MBNetworkException) {
                showProgress(false)
                // Stores the code and message before showResult, because that method reads only
                // these fields.
                setErrorCode(exception.errorCode)
                setErrorMessage(getMessageForException(exception))
                showResult()
            }

            override fun onSuccess(q: AccountBean?) {
                showProgress(false)
                setErrorCode(0)
                showResult()
                // Tells listeners on the session cache that the action finished, so they can react
                // to the change.
                BMobileApp.getInstance().sessionCache.post(DocumentActionEvent(action))

                if (action == DocumentAction.DELETE) {
                    // After a delete, hides the button that would open the document.
                    ads_to_doc_btn.visibility = View.GONE
                }
            }

        }

        if (action != null) {
            // The value -1 stands in for the id when there is no document.
            val docId = document?.id ?: -1L
            when (action) {
                DocumentAction.VISA -> {
                    showProgress(true)
                    DocumentActions.loadDocumentPreview(this, responseCallback, document!!)
                }

                DocumentAction.SEND -> {
                    showProgress(true)
                    DocumentActions.loadBalanceInfo(this, responseCallback, docId)
                }

                DocumentAction.RECALL -> {
                    showProgress(true)
                    DocumentActions.loadAccount(this, responseCallback, docId)
                }
                DocumentAction.DELETE -> {
                    showProgress(true)
                    DocumentActions.deleteDocument(this, responseCallback, document!!)
                }
                DocumentAction.SIGN, DocumentAction.SIGN_SMS -> showResult()
                else -> {}
            }
        }
    }

    @OnClick(R.id.ads_button)
    fun doneClick() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_action)
        document = Parcels.unwrap<DocumentBean>(intent.getParcelableExtra<Parcelable>(EXTRA_DOC_BEAN))
        // The action travels as an ordinal, so changing the order of DocumentAction constants
        // changes what an extra means. A missing extra falls back to the first constant.
        action = DocumentAction.values()[intent.getIntExtra(EXTRA_DOC_ACTION, 0)]
        title?.setText(titleRes)
        // Defaults to 0, so an intent built by createIntent starts as a success until a request
        // reports an error.
        errorCode = intent.getIntExtra(EXTRA_CODE_ERROR, 0)
        errorMessage = intent.getStringExtra(EXTRA_MSG_ERROR)
        // Runs last because SIGN and SIGN_SMS show the result straight from the code and
        // message read above.
        performAction()
    }

    @OnClick(R.id.ads_to_doc_btn)
    fun toDocClick() {
        // The id is read before finish. finish does not end the activity at once, so startActivity
        // still runs.
        val docId = document?.id ?: -1L
        doneClick()
        startActivity(DocumentDetailsActivity.createIntentForId(this, docId))
    }

    companion object {

        /**
         * Keys for the intent extras. createIntent and createErrorIntent write them, and onCreate
         * reads them.
         */
        private val EXTRA_DOC_BEAN = "e_doc_bean"
        private val EXTRA_DOC_ACTION = "e_doc_action"
        private val EXTRA_CODE_ERROR = "e_code_error"
        private val EXTRA_MSG_ERROR = "e_msg_error"

        /**
         * Builds an intent with no error extras, so the result depends on the request or, for SIGN
         * and SIGN_SMS, shows success.
         */
        @JvmStatic
        fun createIntent(context: Context?, documentBean: DocumentBean, action: DocumentAction): Intent {
            val intent = Intent(context, DocumentActionResultActivity::class.java)
            intent.putExtra(EXTRA_DOC_BEAN, Parcels.wrap(documentBean))
            intent.putExtra(EXTRA_DOC_ACTION, action.ordinal)
            return intent
        }

        /**
         * Builds an intent that also carries a response code and message, for actions whose result
         * is already known, such as SIGN and SIGN_SMS.
         */
        @JvmStatic
        fun createErrorIntent(context: Context?, documentBean: DocumentBean, action: DocumentAction, responseCode: Int?, error: String?): Intent {
            val intent = Intent(context, DocumentActionResultActivity::class.java)
            intent.putExtra(EXTRA_DOC_BEAN, Parcels.wrap(documentBean))
            intent.putExtra(EXTRA_DOC_ACTION, action.ordinal)
            intent.putExtra(EXTRA_CODE_ERROR, responseCode)
            intent.putExtra(EXTRA_MSG_ERROR, error)
            return intent
        }
    }
}
