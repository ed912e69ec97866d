/*
 * Form for adding one employee with a name, account number and amount. On a valid submit the
 * employee is posted to the session cache as a chosen-employees state, and the activity finishes.
 * onViewCreated wires the submit button and the field validators. It also gives the empty account
 * field a "BY" prefix when the field gains focus. Views are looked up through a cache that
 * onDestroyView clears, so a recreated view never gets views from the old layout.
 */
package app.core

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean
import by.st.bmobile.views.MBPaymentAmountEditTextFloating
import by.st.bmobile.views.MBPaymentEditText
import by.st.bmobile.views.MBPaymentEditTextFloating
import by.st.vtb.business.R
import com.rengwuxian.materialedittext.MaterialEditText

class CreateEmployeeFragment : BaseFragment() {

    companion object {
        @JvmField
        val TAG: String = CreateEmployeeFragment::class.java.name

        @JvmStatic
        fun newInstance(): CreateEmployeeFragment = CreateEmployeeFragment()
    }

    /** Views already looked up, kept until the view is destroyed. */
    private var viewCache: HashMap<Int, View?>? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var found = cache[id]
        if (found == null) {
            found = view?.findViewById<View>(id)
            cache[id] = found
        }
        return found as T
    }

    private fun validateAmount() {
        findViewById<MBPaymentAmountEditTextFloating>(ViewIds.CNE_AMOUNT).setContentListener(
                AmountValidator(findViewById<MBPaymentAmountEditTextFloating>(ViewIds.CNE_AMOUNT).editTextContent,
                    getString(R.string.salary_requisites_list_contact_information_amount_error)))
    }
    private fun validateFullName() {
        findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_FIO).setContentListener(
                EmptyTextValidator(findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_FIO).editTextContent,
                    getString(R.string.salary_requisites_list_contact_information_full_name_error)))
    }
    /**
     * Installs a validator as the content listener on the name field and on the amount field, each
     * with its own error message.
     */
    private fun validateFields() {
        validateFullName()
        validateAmount()
    }
    private fun setupSubmitButton() {
        findViewById<Button>(ViewIds.SUBMIT).setOnClickListener {
            val error = resources.getString(R.string.salary_requisites_list_add_new_employee_account_error)
            val first = validateAccountNumber(findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_ACCOUNT), error)
            // every field is checked so that all errors are shown at once
            val second = first and findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_FIO).isContentValid()
            val allValid = second and findViewById<MBPaymentAmountEditTextFloating>(ViewIds.CNE_AMOUNT).isContentValid()
            if (allValid) {
                val bean = EmployeeBean()
                bean.fio = findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_FIO).textContent
                bean.acc = findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_ACCOUNT).textContent
                bean.amount = findViewById<MBPaymentAmountEditTextFloating>(ViewIds.CNE_AMOUNT).textContent
                    .filterNot { CharFilter.isIgnorable(it) }
                    .toString()
                    .toDouble()
                // Posts a list holding just this one employee, then closes the hosting activity.
                BMobileApp.getApp().sessionCache.post(ChosenEmployeesState(listOf(bean)))
                activity?.finish()
            }
        }
    }
    private fun setupForm() {
        setupSubmitButton()
        validateFields()
    }
    /**
     * Returns true only when the text is at least the configured length, passes
     * IbanValidator.hasIbanLength and passes the IBAN check. Every failing branch sets an error on
     * the field. Every message but the empty-field one includes the required length.
     */
    private fun validateAccountNumber(mbPaymentEditText: MBPaymentEditText, errorText: String): Boolean {
        val accountLength = mbPaymentEditText.context.resources.getInteger(R.integer.recover_account_number_length)
        var isValidIban = false
        when {
            TextUtils.isEmpty(mbPaymentEditText.textContent) -> {
                mbPaymentEditText.setError(errorText)
            }
            mbPaymentEditText.textContent.length < accountLength -> {
                val text = mbPaymentEditText.context.getString(R.string.recovery_error_account_number_format,
                                                               accountLength)
                mbPaymentEditText.setError(text)
            }
            else -> {
                // The IBAN check runs only when hasIbanLength passes. Otherwise isValidIban stays
                // false and the length-format error is shown. Upper-casing lets input such as
                // "by..." be checked as "BY...".
                if (IbanValidator.hasIbanLength(mbPaymentEditText.textContent.toString())) {
                    isValidIban = IbanValidator.isValidIban(mbPaymentEditText.textContent.toUpperCase())
                }
                if (!isValidIban) {
                    mbPaymentEditText.setError(mbPaymentEditText.context.getString(R.string.recovery_error_account_number_format, accountLength))
                }
            }
        }
        return isValidIban
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_new_employee, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupForm()
        val mActionEditText = findViewById<MBPaymentEditTextFloating>(ViewIds.CNE_ACCOUNT).etContent
        mActionEditText.onFocusChangeListener = AccountPrefixFocusListener(mActionEditText)
    }

    /**
     * When the field gains focus while empty, it gets "BY" with the cursor after it, so typing
     * continues the prefix. A field that already has text is left alone, and losing focus does
     * nothing.
     */
    private class AccountPrefixFocusListener(private val editText: MaterialEditText) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                val mEditText = editText
                if (mEditText.text == null || mEditText.text!!.isEmpty()) {
                    editText.setText("BY")
                    editText.setSelection(editText.text.toString().length)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views stops the next view's lookups from returning views of the
        // destroyed layout.
        viewCache?.clear()
    }
}
