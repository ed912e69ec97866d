/*
 * Validates an account-number field in stages and stops at the first failing stage, showing that
 * stage's message. An empty field passes only with allowEmpty, then a minimum length from a
 * resource is checked, then IBAN length and IbanValidator.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import by.st.vtb.business.R
import com.rengwuxian.materialedittext.MaterialEditText

class AccountNumberValidator(
    editText: MaterialEditText,
    errorText: String,
    allowEmpty: Boolean = false)
    : ValidatedEditText(editText, object : TextValidator(errorText) {
    override fun validate(text: CharSequence, forcibly: Boolean): Boolean {

        try {
            // Whitespace is removed before the emptiness and IBAN checks, so a field holding only
            // spaces counts as empty.
            val accountNumber = editText.text.toString().replace("\\s+".toRegex(), "")
            val context: Context = editText.context
            val accountNumberLength = context.resources.getInteger(R.integer.recover_account_number_length)
            return if (TextUtils.isEmpty(accountNumber)
                || editText.text == null || editText.text!!.isEmpty()) {
                if (!allowEmpty) {
                    showError(errorText)
                    false
                }
                else true
            } else {
                if (editText.length() < accountNumberLength) {
                    showError(editText.context.getString(R.string.recovery_error_account_number_length, accountNumberLength))
                    false
                }
                else{
                    // IbanValidator runs only once the stripped number has IBAN length, and a
                    // failure at either step shows the same format message.
                    var result = accountNumber.hasIbanLength()
                    if (result) {
                        result = IbanValidator.isValidIban(accountNumber)
                    }
                    if (!result)
                        showError(editText.context.getString(R.string.recovery_error_account_number_format, accountNumberLength))
                    result
                }
            }
        } catch (e: Exception) {
            // Any exception during validation, such as a missing resource, marks the field invalid
            // and shows the generic error text.
            showError(errorText)
            return false
        }

    }
})
