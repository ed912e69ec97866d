/*
 * A suspending source for accepting consent to personal data processing. The account parameter
 * defaults to -1 when the caller omits it.
 */
package app.core

import android.content.Context

interface PersonalDataAgreementSource {

    /**
     * Подтверждение согласия на обработку данных
     */
    suspend fun acceptPersonalDataAgreement(context: Context?,
        account: Long = -1L
    ): DataResult<out AccountBean>
}
