/*
 * Holds a payee's bank details in mutable nullable properties and checks them in two ways.
 * validate runs account through hasIbanLength and isValidIban, then a per-payment-type unp check,
 * then a per-type check on the account digits from index 8 plus a match against the start of
 * bankMfo. It stops at the first failure and writes that step's message onto the given
 * MaterialEditText. validateDataIsFull instead lists the names of required properties that are
 * empty, and matchesAllFields tests a pattern against account, name, title and unp.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch.bean_models

import android.content.res.Resources
import android.text.TextUtils

import by.st.vtb.business.R

import com.rengwuxian.materialedittext.MaterialEditText

import app.core.hasIbanLength
import app.core.isValidIban
import app.core.isValidUnp

import java.util.regex.Pattern

/**
 * Every property defaults to null, so ForeignContractorBean() builds an empty instance that the
 * parcel reader then fills field by field.
 */
data class ForeignContractorBean(
        var id: Long? = null,
        var title: String? = null,
        var name: String? = null,
        var recipientBankCode: String? = null,
        var bankAccount: String? = null,
        var unp: String? = null,
        var benInn: String? = null,
        var benKpp: String? = null,
        var bankMfo: String? = null,
        var cbu: String? = null,
        var bank: String? = null,
        var account: String? = null,
        var bankMfoCorr: String? = null,
        var bankCorr: String? = null,
        var accountCorr: String? = null,
        var countryReg: String? = null,
        var beneficiarAddress: String? = null,
        var beneficiarPlace: String? = null,
        var swift: String? = null,
        var swiftCorr: String? = null
) {

    /**
     * A null field is matched as an empty string, and find() succeeds when the pattern occurs
     * anywhere in the value, not only on a full match.
     */
    private fun matchesAccount(regexp: Pattern): Boolean = regexp.matcher(account ?: "").find()

    private fun matchesName(regexp: Pattern): Boolean = regexp.matcher(name ?: "").find()

    private fun matchesTitle(regexp: Pattern): Boolean = regexp.matcher(title ?: "").find()

    private fun matchesUnp(regexp: Pattern): Boolean = regexp.matcher(unp ?: "").find()

    /**
     * Returns true if the pattern is found in the account, name, title or UNP.
     */
    fun matchesAllFields(pattern: Pattern): Boolean {
        // Fields are tried in this order and the first hit ends the check.
        return matchesAccount(pattern) || matchesName(pattern) || matchesTitle(pattern) || matchesUnp(pattern)
    }

    private val YNP_MAX_LENGTH = 9
    private val BANK_CODE_THREE_MAX_LENGTH = 3
    private val BANK_CODE_NINE_MAX_LENGTH = 9

    //получатель
    fun validate(materialEditText: MaterialEditText, resources: Resources, paymentType: Int): Boolean {
        var right = (account ?: "").hasIbanLength() && (account ?: "").isValidIban()
        when (right) {
            true -> {
                // Each step sets its own error text and returns false, so the field shows only the
                // first failing step's message, and the number check runs only after unp passes.
                right = validateYNPByPaymentType(materialEditText, resources, paymentType)
                if (right) right = validateNumberByType(materialEditText, resources, paymentType)
            }
            // An account failure is reported with payment_req_name_error.
            false -> materialEditText.error = resources.getString(R.string.payment_req_name_error)
        }
        return right
    }

    /**
     * Type 0 accepts a prefix starting with 2, 3, 8 or 6 unless it starts with any prefix accepted
     * by type 1 or type 2, so "3012…" passes but "2400…" fails on "24". Type 1 needs one of its
     * listed prefixes, type 2 needs 3600 or 3602, and types 3 and 4 skip this step.
     */
    private fun validateNumberByType(materialEditText: MaterialEditText, res: Resources, type: Int): Boolean {
        var right = false
        var wrongPrefix = -1
        // The prefix is account with its first 8 characters dropped: "XX00ABCD3012…" gives
        // "3012…".
        val prefix = account?.substring(8) ?: ""
        when (type) {
            0 -> {
                right = !(prefix.startsWith("3600")
                        || prefix.startsWith("3602")
                        || prefix.startsWith("3014")
                        || prefix.startsWith("3104")
                        || prefix.startsWith("3114")
                        || prefix.startsWith("3124")
                        || prefix.startsWith("3134")
                        || prefix.startsWith("3154")
                        || prefix.startsWith("3164")
                        || prefix.startsWith("3174")
                        || prefix.startsWith("3404")
                        || prefix.startsWith("3414")
                        || prefix.startsWith("3424")
                        || prefix.startsWith("24")
                        || prefix.startsWith("3812")) && (prefix.startsWith("2") || prefix.startsWith("3") || prefix.startsWith("8") || prefix.startsWith("6"))
                if (!right) wrongPrefix = R.string.payment_req_acc_yur_error
            }
            1 -> {
                right = prefix.startsWith("3014") || prefix.startsWith("3104") || prefix.startsWith("3114") || prefix.startsWith("3124") ||
                        prefix.startsWith("3134") || prefix.startsWith("3154") || prefix.startsWith("3164") || prefix.startsWith("3174") ||
                        prefix.startsWith("3404") || prefix.startsWith("3414") || prefix.startsWith("3424") || prefix.startsWith("24") ||
                        prefix.startsWith("3812")
                if (!right) wrongPrefix = R.string.payment_req_acc_fiz_error
            }
            2 -> {
                right = prefix.startsWith("3600") || prefix.startsWith("3602")
                if (!right) wrongPrefix = R.string.payment_req_acc_budg_error
            }
            // these types need no account prefix check
            3, 4 -> right = true
        }
        // The bank code is checked only after the prefix passes. account from index 4 must start
        // with the first 4 characters of bankMfo: "XX00ABCD3012…" with bankMfo "ABCD123" compares
        // "ABCD3012…" with "ABCD" and passes.
        if (right) {
            if (TextUtils.isEmpty(bankMfo)) {
                materialEditText.error = res.getString(R.string.payment_req_bank_code_empty_error)
                return false
            } else if (bankMfo!!.length < 4) {
                materialEditText.error = res.getString(R.string.payment_req_bank_code_empty_error)
                return false
            } else {
                val accountMfo = account?.substring(4)
                val bankMfo = bankMfo!!.substring(0, 4)
                right = accountMfo?.startsWith(bankMfo) ?: false
            }
            if (!right) wrongPrefix = R.string.payment_req_acc_format_error
        }

        // Empty or short bankMfo has already returned with its own message, so only prefix and
        // bank code mismatches reach this point.
        if (!right) {
            materialEditText.error = res.getString(wrongPrefix)
        }
        return right
    }

    /**
     * The account prefix decides whether unp is checked. Type 0 exempts 3021 and 3024, type 1
     * exempts its listed prefixes, type 2 always checks, and any other type passes. Because ||
     * stops early, validateYnp and its error run only when no exempting prefix matches.
     */
    private fun validateYNPByPaymentType(materialEditText: MaterialEditText, res: Resources, type: Int): Boolean {
        var right = true
        val accountPrefix = account?.substring(8) ?: ""
        when (type) {
            0 -> {
                right = accountPrefix.startsWith("3021")
                        || accountPrefix.startsWith("3024")
                        || validateYnp(materialEditText, res)
            }
            1 -> {
                if (accountPrefix.startsWith("3014")
                        || accountPrefix.startsWith("3104")
                        || accountPrefix.startsWith("3124")
                        || accountPrefix.startsWith("3134")
                        || accountPrefix.startsWith("3154")
                        || accountPrefix.startsWith("3174")
                        || accountPrefix.startsWith("3404")
                        || accountPrefix.startsWith("3414")
                        || accountPrefix.startsWith("3164")
                        || accountPrefix.startsWith("3424")
                        || accountPrefix.startsWith("3024")
                        || accountPrefix.startsWith("1702")
                        || validateYnp(materialEditText, res)) {
                    right = true
                } else {
                    right = false
                }
            }
            2 -> {
                right = validateYnp(materialEditText, res)
            }
        }
        return right
    }

    /**
     * A null or empty unp and one that fails isValidUnp get different messages. On success the
     * field's error is left untouched.
     */
    private fun validateYnp(materialEditText: MaterialEditText, res: Resources): Boolean {
        val right: Boolean

        if (TextUtils.isEmpty(unp)) {
            right = false
            materialEditText.error = res.getString(R.string.payment_req_ynp_empty_error)
        } else if (!unp!!.isValidUnp()) {
            right = false
            materialEditText.error = res.getString(R.string.payment_req_ynp_format_error)
        } else {
            right = true
        }
        return right

    }

    /**
     * Returns the names of required properties that are null or empty, each followed by a newline,
     * or null when none is missing. For example, a missing account and name give "account" and
     * "name" on separate lines.
     */
    fun validateDataIsFull(): String? {
        val builder: StringBuilder = StringBuilder()
        if (account.isNullOrEmpty()) {
            builder.append("account").append("\n")
        }
        if (name.isNullOrEmpty()) {
            builder.append("name").append("\n")
        }

        if (bankMfo.isNullOrEmpty()) {
            builder.append("bankMfo").append("\n")
        }
        if (bank.isNullOrEmpty()) {
            builder.append("bank").append("\n")
        }

        if (beneficiarAddress.isNullOrEmpty()) {
            builder.append("beneficiarAddress").append("\n")
        }
        if (beneficiarPlace.isNullOrEmpty()) {
            builder.append("beneficiarPlace").append("\n")
        }

        if (countryReg.isNullOrEmpty()) {
            builder.append("countryReg").append("\n")
        }

        // An account shorter than 8 characters gives an empty prefix, which falls to the else
        // branch and so requires unp.
        val prefix = account?.takeIf { it.length >= 8 }?.substring(8) ?: ""
        when {
            // The 3021 and 3024 prefixes exempt unp, matching the type 0 exemption in
            // validateYNPByPaymentType.
            prefix.startsWith("3021") -> {
            }
            prefix.startsWith("3024") -> {
            }
            else -> {
                if (unp.isNullOrEmpty()) {
                    builder.append("unp").append("\n")
                }
            }
        }
        return if (builder.isEmpty()) null else builder.toString()
    }
}
