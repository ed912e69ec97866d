/*
 * Turns a salary payment's flat parameter map into the key set used for a payment, for either the
 * main payment or its commission payment, chosen by NatType. Both branches write the same keys
 * from differently prefixed source keys (MainPP or CommisPP), stamp today's date as dd.MM.yyyy and
 * set isQuick and Processing247 to "0". The JvmName annotation exposes the function to Java as
 * PaymentParamsMapper.buildPaymentParams.
 */
@file:JvmName("PaymentParamsMapper")

package app.core

import by.st.bmobile.activities.payment.salary.NatType

import java.util.Calendar

fun buildPaymentParams(paymentTypeMain: NatType, paramsInMapSalaryBean: MutableMap<String, String?>): Map<String, String?> {
    val employeeFace = paramsInMapSalaryBean["PartnerFace"]
    // A missing or non-numeric AccountCUR becomes 0.0; only the main branch reads this value,
    // formatting it to two places with formatAmount.
    val amount = paramsInMapSalaryBean["AccountCUR"]?.toDoubleOrNull() ?: 0.0

    val params = mutableMapOf<String, String?>()

    when (paymentTypeMain) {
        NatType.PAYMENT_TYPE_MAIN -> {
            with(params) {
                put("Name", paramsInMapSalaryBean["Name"])
                put("Acc", paramsInMapSalaryBean["MainPPDebetAcc"])
                put("004", amount.formatAmount(2))
                put("ISO", paramsInMapSalaryBean["MainPPDebetAccCurr"])
                put("UNNRec", paramsInMapSalaryBean["MainPPCreditUNN"])
                put("KorAcc", paramsInMapSalaryBean["MainPPCreditAcc"])
                put("MFO2", paramsInMapSalaryBean["MainPPCreditBank"])

                // remove, not get: the bank name is taken out of the caller's map, so a second
                // call with the same map writes a null KorName.
                put("KorName", paramsInMapSalaryBean.remove("MainPPCreditBankName"))
                put("DatePlt", Calendar.getInstance().time.formatAs("dd.MM.yyyy"))
                put("MFO1", paramsInMapSalaryBean["MainPPDebetBank"])
                put("isQuick", 0.toString())
                put("Processing247", 0.toString())
                put("NaznText", paramsInMapSalaryBean["MainPPNaznText"])

                put("NaznText2_virtual", paramsInMapSalaryBean["MainPPOtherPay"])
                // Bank1 is written only when BankNameMFO1 has non-blank text; otherwise the key is
                // absent rather than null.
                if (!paramsInMapSalaryBean["BankNameMFO1"].isNullOrBlank()) {
                    put("Bank1", paramsInMapSalaryBean["BankNameMFO1"])
                }
            }
        }
        NatType.PAYMENT_TYPE_COMMISSION -> {
            with(params) {
                put("Name", paramsInMapSalaryBean["Name"])
                put("Acc", paramsInMapSalaryBean["CommisPPDebetAcc"])
                // The commission amount is copied as the raw string, without the parsing and
                // formatting the main branch applies.
                put("004", paramsInMapSalaryBean["CommisPPAccountCUR"])
                put("ISO", paramsInMapSalaryBean["CommisPPDebetAccCurr"])
                put("UNNRec", paramsInMapSalaryBean["CommisPPCreditUNN"])
                put("KorAcc", paramsInMapSalaryBean["CommisPPCreditAcc"])
                put("MFO2", paramsInMapSalaryBean["CommisPPCreditBank"])

                put("KorName", paramsInMapSalaryBean.remove("CommisPPCreditBankName"))
                put("DatePlt", Calendar.getInstance().time.formatAs("dd.MM.yyyy"))
                put("MFO1", paramsInMapSalaryBean["CommisPPDebetBank"])
                put("isQuick", 0.toString())
                put("Processing247", 0.toString())
                put("NaznText", paramsInMapSalaryBean["CommisPPNaznText"])

                put("NaznText2_virtual", paramsInMapSalaryBean["CommisPPOtherPay"])
                if (!paramsInMapSalaryBean["BankNameMFO1"].isNullOrBlank()) {
                    put("Bank1", paramsInMapSalaryBean["BankNameMFO1"])
                }
            }
        }
    }
    return params
}
