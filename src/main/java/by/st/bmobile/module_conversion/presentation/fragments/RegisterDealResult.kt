/*
 * Shows the result of registering a conversion deal. A factory method packs a success flag, status
 * text, error code, message and, optionally, a document id into the fragment arguments.
 * onViewCreated copies these into companion fields and styles the icon and texts by outcome. It
 * hides the go-to-document button unless the id is positive. On success it posts a
 * PaymentResultEvent, disables the activity presenter and shows a non-cancelable alert. Leaving
 * pops two back stack entries after success and one otherwise; the document button also opens
 * DealRequisitesFragment.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner

import butterknife.OnClick

import by.st.bmobile.BMobileApp
import by.st.vtb.business.R

import app.core.BaseFragment
import app.core.DialogFactory
import app.core.FragmentNavigator
import app.core.PaymentResultEvent
import app.core.getSharedViewModel
import app.core.ThemeAttrs

class RegisterDealResult : BaseFragment() {

    /**
     * Created lazily on first access, with the hosting activity cast to the store owner; the cast
     * throws if the fragment is not attached.
     */
    private val conversionViewModel: DealViewModel by lazy {
        getSharedViewModel(DealViewModel::class, null, { activity as ViewModelStoreOwner }, null) as DealViewModel
    }

    /**
     * Each view is looked up in the current view on every access; access needs a created view, or
     * view!! throws.
     */
    private val vSendIcon: ImageView get() = view!!.findViewById<ImageView>(R.id.iconRegisterDealResultFragment)
    private val vStatus: TextView get() = view!!.findViewById<TextView>(R.id.statusRegisterDealResultFragment)
    private val vResultMessage: TextView get() = view!!.findViewById<TextView>(R.id.resultRegisterDealResultFragment)

    companion object {
        // Bundle keys shared by both factory methods and onViewCreated; a key written under one
        // name must be read under the same name.
        private var KEY_IS_SUCCESS = "e_is_success"
        private var KEY_STATUS = "e_status"
        private var KEY_ERROR_CODE = "e_error_code"
        private var KEY_MESSAGE = "e_message"
        private var KEY_IC = "e_ic"

        // These state fields sit in the companion, so every instance shares them. onViewCreated
        // overwrites them from the arguments, and onBackPressed reads isSuccess from here.
        private var isSuccess: Boolean = false

        private var status: String? = null

        private var message: String? = null

        private var errorCode: Int = 0

        // Without an ic, KEY_IC is absent from the bundle, so the document button is hidden.
        fun newInstance(isSuccess: Boolean,
                        status: String?,
                        errorCode: Int,
                        message: String?): RegisterDealResult {
            return RegisterDealResult().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_SUCCESS, isSuccess)
                    putString(KEY_STATUS, status)
                    putString(KEY_MESSAGE, message)
                    putInt(KEY_ERROR_CODE, errorCode)
                }
            }
        }

        // Only a positive ic keeps the go-to-document button: ic = 42 keeps it, while ic = 0 or -5
        // hides it.
        fun newInstanceWithIc(isSuccess: Boolean,
                              status: String?,
                              errorCode: Int,
                              message: String?,
                              ic: Long): RegisterDealResult {
            return RegisterDealResult().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_SUCCESS, isSuccess)
                    putString(KEY_STATUS, status)
                    putString(KEY_MESSAGE, message)
                    putInt(KEY_ERROR_CODE, errorCode)
                    putLong(KEY_IC, ic)
                }
            }
        }

        // Tag under which the fragment can be added and found.
        @JvmField
        val TAG: String = RegisterDealResult::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_deal_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.conversion_make_deal)

        setupToolbar(R.drawable.ic_arrow_back, title, false)
        // Turns off up navigation on the action bar, so the screen is left through its buttons or
        // back handling.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // With no arguments, the defaults are false, null, null and 0. The fields must be filled
        // before updateResultView, which reads them.
        isSuccess = arguments?.getBoolean(KEY_IS_SUCCESS) ?: false
        status = arguments?.getString(KEY_STATUS)
        message = arguments?.getString(KEY_MESSAGE)
        errorCode = arguments?.getInt(KEY_ERROR_CODE) ?: 0

        updateResultView()

        // Bundle.getLong returns 0 for a missing key, so -1 applies only when arguments is null;
        // both cases take the hiding branch below.
        val ic: Long = arguments?.getLong(KEY_IC) ?: -1L

        // Without a document id there is nothing to open, so only the close button is shown
        if (ic <= 0L) {
            view.findViewById<View>(R.id.goToDocRegisterDealResultFragment).visibility = View.GONE
            (view.findViewById<View>(R.id.backBtnRegisterDealResultFragment) as Button).setTextColor(Color.WHITE)
            (view.findViewById<View>(R.id.backBtnRegisterDealResultFragment) as Button).setBackgroundResource(R.drawable.enter_bank_btn_shape)
            (view.findViewById<View>(R.id.backBtnRegisterDealResultFragment) as Button).text = getString(R.string.payment_self_confirm_dialog_close)
        }

        // The alert is shown only for a successful registration, after the views are styled.
        if (isSuccess) showRegisterAlert()
    }

    private fun updateResultView() {
        if (isSuccess) {
            // On success the event is posted to the session cache, and the activity presenter is
            // disabled before the views are styled.
            BMobileApp.instance.sessionCache.post(PaymentResultEvent())

            (baseActivity)?.presenter?.setEnabled(false)
            vSendIcon.setImageResource(R.drawable.ic_doc_action_ok)
            vStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.vtb_charcoal_grey))
            vStatus.typeface = Typeface.DEFAULT_BOLD
            vStatus.text = status
            vResultMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.vtb_hint_grey))
            vResultMessage.text = message
        } else {
            // An error the activity reports as not fatal gets the server-error icon and the
            // negative colour. Any other error, including when baseActivity is null, gets the
            // request-error icon.
            if ((baseActivity)?.isErrorNotFatal(errorCode) == true) {
                vSendIcon.setImageResource(R.drawable.ic_doc_action_ser_error)
                vStatus.setTextColor(ThemeAttrs.resolveAttr(requireContext(), R.attr.colorBMobileNegative))
                vStatus.text = status
                vResultMessage.text = message

            } else {
                vSendIcon.setImageResource(R.drawable.ic_doc_action_req_error)
                vStatus.setTextColor(ThemeAttrs.resolveAttr(requireContext(), R.attr.colorBMobileDocActionErrText))
                vStatus.text = status
                vResultMessage.text = message
            }
            // Applies to both error branches, so the message colour is the same for fatal and
            // non-fatal errors.
            vResultMessage.setTextColor(ThemeAttrs.resolveAttr(requireContext(), R.attr.colorBMobileInactiveText))
        }
    }

    @OnClick(R.id.backBtnRegisterDealResultFragment)
    fun doneClick() {
        onBackPressed()
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; only its single button closes it,
     * through DialogCancelListener.
     */
    private fun showRegisterAlert() {
        with(DialogFactory.createBuilder(requireActivity())) {
            setCancelable(false)
            setTitle(getString(R.string.conversion_register_alert_title))
            setMessage(getString(R.string.conversion_register_alert_message))
            setPositiveButton(getString(R.string.conversion_register_alert_ok), DialogCancelListener)
            create().show()
        }
    }

    private object DialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    /**
     * After success it pops two back stack entries, otherwise one. Returning true always marks the
     * back press as handled.
     */
    override fun onBackPressed(): Boolean {
        if (isSuccess) {
            repeat(2) {
                activity?.supportFragmentManager?.popBackStack()
            }
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
        return true
    }

    @OnClick(R.id.goToDocRegisterDealResultFragment)
    fun toDocClick() {
        onBackPressed()

        // Runs after onBackPressed has queued its pops, so the requisites fragment is shown in
        // amc_content_frame once this screen is popped.
        FragmentNavigator.showFragment(activity?.supportFragmentManager, R.id.amc_content_frame, DealRequisitesFragment(), DealRequisitesFragment.TAG)
    }
}
