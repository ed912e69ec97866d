package by.st.bmobile.enumes.documents

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

/**
 * Two payment currency kinds with codes 0 and 1. No allowed transitions.
 */
enum class PayemntValTypeStatus(private val code: Int,
				@StringRes private val statusText: Int,
				private val alowedStatuses: Array<out IStatus>? = null) : IStatus {
    BYN(0, R.string.payment_val_type_bel),
    VAL(1, R.string.payment_val_type_val);

    override fun getCode() = code
    override fun getStatusText() = statusText
    override fun getAlowedStatuses() = alowedStatuses
}
