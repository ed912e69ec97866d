/*
 * Checks a foreign contractor for required fields that are null or empty and builds one message
 * covering all of them. Each missing field adds its localized string from the app resources,
 * followed by a newline, in a fixed order. null is returned when nothing is missing.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch.domain

import androidx.annotation.StringRes
import by.st.bmobile.BMobileApp
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import by.st.vtb.business.R

object ForeignContractor48Validator {

    fun validateOrError(foreignContractorBean: ForeignContractorBean): String? {
        var errors = ""

        // This local helper captures errors, so every call appends to the same accumulator.
        fun appendIfEmpty(value: String?, @StringRes stringRes: Int) {
            if(value.isNullOrEmpty()) {
                errors += BMobileApp.getInstance().getString(stringRes) + "\n"
            }
        }

        appendIfEmpty(foreignContractorBean.account, R.string.validator_foreign_account)
        appendIfEmpty(foreignContractorBean.name, R.string.validator_foreign_name)
        appendIfEmpty(foreignContractorBean.swift, R.string.validator_foreign_swift)
        appendIfEmpty(foreignContractorBean.bank, R.string.validator_foreign_bank)
        appendIfEmpty(foreignContractorBean.bankCorr, R.string.validator_foreign_bankCorr)
        appendIfEmpty(foreignContractorBean.swiftCorr, R.string.validator_foreign_swiftCorr)
        appendIfEmpty(foreignContractorBean.accountCorr, R.string.validator_foreign_accountCorr)
        appendIfEmpty(foreignContractorBean.countryReg, R.string.validator_foreign_countryReg)
        appendIfEmpty(foreignContractorBean.beneficiarAddress, R.string.validator_foreign_beneficiarAddress)
        appendIfEmpty(foreignContractorBean.beneficiarPlace, R.string.validator_foreign_beneficiarPlace)
        appendIfEmpty(foreignContractorBean.benInn, R.string.validator_foreign_benInn)

        // A valid contractor yields null, never an empty string. For example, missing swift and
        // benInn gives two lines, each ending in a newline.
        return if(errors.isEmpty()) null else errors
    }
}
