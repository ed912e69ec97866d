/*
 * Sorts payment contractors by a numeric type, keeping those whose account, minus its first 8
 * characters, fits that type's prefix rules. filterContractors calls isAccountMatching for each
 * contractor and keeps the matches, so the output keeps the input order.
 */
package app.core

import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean

object ContractorFilter {

    @JvmStatic
    fun filterContractors(
            list: List<PaymentContractorBean>,
            type: Int
    ): List<PaymentContractorBean> {
        val result = mutableListOf<PaymentContractorBean>()
        for (contractor in list) {
            if (isAccountMatching(contractor, type)) result.add(contractor)
        }

        return result
    }

    @JvmStatic
    fun isAccountMatching(contractor: PaymentContractorBean, type: Int): Boolean {
        // The balance account number starts after the first 8 characters of the account
        val account: String = try {
            // substring(8) throws for an account shorter than 8 characters; the catch logs the
            // contractor and uses an empty string, which fails types 0, 1 and 2.
            contractor.account.substring(8)
        } catch (e: Throwable) {
            logMessage("invalid account: " + contractor.account + " - " + contractor.name)
            ""
        }

        // Any type other than 0, 1 or 2 accepts every contractor, even one with an unreadable
        // account.
        return when (type) {
            // Type 0 keeps accounts starting with 2, 3, 8 or 6 but excludes every prefix listed
            // for types 1 and 2, so the three types never match the same account; for example
            // "3012..." passes and "3014..." does not.
            0 -> !account.startsWith("3600") &&
                    !account.startsWith("3602") &&
                    !account.startsWith("3014") &&
                    !account.startsWith("3104") &&
                    !account.startsWith("3114") &&
                    !account.startsWith("3124") &&
                    !account.startsWith("3134") &&
                    !account.startsWith("3154") &&
                    !account.startsWith("3164") &&
                    !account.startsWith("3174") &&
                    !account.startsWith("3404") &&
                    !account.startsWith("3414") &&
                    !account.startsWith("3424") &&
                    !account.startsWith("24") &&
                    !account.startsWith("3812") &&
                    (account.startsWith("2") ||
                            account.startsWith("3") ||
                            account.startsWith("8") ||
                            account.startsWith("6"))

            // Type 1 matches exactly the 4-digit and "24" prefixes excluded from type 0 apart from
            // 3600 and 3602.
            1 ->
                account.startsWith("3014") ||
                        account.startsWith("3104") ||
                        account.startsWith("3114") ||
                        account.startsWith("3124") ||
                        account.startsWith("3134") ||
                        account.startsWith("3154") ||
                        account.startsWith("3164") ||
                        account.startsWith("3174") ||
                        account.startsWith("3404") ||
                        account.startsWith("3414") ||
                        account.startsWith("3424") ||
                        account.startsWith("24") ||
                        account.startsWith("3812")

            // Type 2 matches only the 3600 and 3602 prefixes; an account starting with "5" matches
            // none of types 0 to 2.
            2 -> account.startsWith("3600") || account.startsWith("3602")

            else -> true
        }
    }

}
