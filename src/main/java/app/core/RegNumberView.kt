package app.core

import android.content.Context
import by.st.bmobile.views.MBPaymentEditTextFloating
import by.st.vtb.business.R

/**
 * One registration-number field of the non-resident payment form; its icon removes it.
 */
class RegNumberView(context: Context) : MBPaymentEditTextFloating(context, null), ErrorTextView {

    init {
        setTextTitle(context.getString(R.string.payment_val_reg_number_title))
    }

    /** The number as typed, slashes included; null while the field is empty. */
    fun getTextContentWithSlashes(): String? = editTextContent.text?.toString()?.trim()?.ifEmpty { null }

    override fun setErrorText(error: Int?) {
        if (error == null) setError(null as String?) else setError(error)
    }
}
