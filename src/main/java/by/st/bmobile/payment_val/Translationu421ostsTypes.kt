/*
 * Defines three options, each pairing a numeric code, a string resource and a param string, and
 * maps param strings back to codes and text. When no param matches, the code falls back to PAYER,
 * while the text becomes -999.
 */
package by.st.bmobile.payment_val

import androidx.annotation.StringRes

import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.vtb.business.R

/**
 * No constant sets alowedStatuses, so each one reports null.
 */
enum class Translationu421ostsTypes(
    override val code: Int,
    @StringRes override val statusText: Int,
    val param: String,
    override val alowedStatuses: Array<StatusUtilClass.IStatus>? = null
) : StatusUtilClass.IStatus  {

    /**
     * Codes 0, 1 and 2 follow declaration order, and codeFor results are used as selector
     * positions.
     */
    PAYER (0, R.string.payment_val_translation_costs_payer, "OUR"),
    CORRESPONDENT(1, R.string.payment_val_translation_costs_correspondent, "BEN"),
    MIX(2, R.string.payment_val_translation_costs_mix, "SHA");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "BEN" gives 1 while "ben" or "XYZ" gives 0.
         */
        fun codeFor(type: String): Int {
            return when (type) {
                PAYER.param -> PAYER.code
                CORRESPONDENT.param -> CORRESPONDENT.code
                MIX.param -> MIX.code
                else -> PAYER.code
            }
        }

        // -999 means there is no text for an unknown type
        fun statusTextFor(type: String): Int {
            return when (type) {
                PAYER.param -> PAYER.statusText
                CORRESPONDENT.param -> CORRESPONDENT.statusText
                MIX.param -> MIX.statusText
                else -> -999
            }
        }

        /** The selector position of a param; a null or unknown param gives PAYER's. */
        fun indexOfParam(type: String?): Int = codeFor(type ?: "")

        /**
         * Same result as indexOfParam: "SHA" gives 2.
         */
        fun getIntByStringParam(type: String?): Int = indexOfParam(type)
    }
}
