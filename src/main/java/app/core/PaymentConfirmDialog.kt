/*
 * Fills a payment confirmation dialog with one row per payment detail, read from a
 * PaymentFinishBean under the same key names buildPaymentParams writes (Name, Acc, 004, ISO,
 * KorName and others). getDetailItems supplies the rows to the base dialog, using buildPurposeText
 * and formatAmountWithCurrency for the two combined values, while getTitleText returns the title
 * given to the constructor. Rows for payment conditions, document number and OchPlat are added
 * only when those values are non-empty.
 */
package app.core

import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.dialogs.payments.PaymentConfirmBaseDialog
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.items.payment.confirm.OneLineNaznItem
import by.st.bmobile.items.payment.salary.ConfirmationSalaryTwoElementItem
import by.st.vtb.business.R

class PaymentConfirmDialog(private val paymentFinishBean: PaymentFinishBean, private val dialogTitle: String) : PaymentConfirmBaseDialog() {

    /**
     * Joins NaznText with NaznText1 and NaznText2 with no separator, skipping blank parts; for
     * example "Salary " plus "for May" gives "Salary for May".
     */
    private fun buildPurposeText(): String {
        val purposeBuilder = StringBuilder()
        purposeBuilder.append(paymentFinishBean.params.paramsInMap["NaznText"])
        if (!paymentFinishBean.params.paramsInMap["NaznText1"].isNullOrBlank()) {
            purposeBuilder.append(paymentFinishBean.params.paramsInMap["NaznText1"])
        }
        if (!paymentFinishBean.params.paramsInMap["NaznText2"].isNullOrBlank()) {
            purposeBuilder.append(paymentFinishBean.params.paramsInMap["NaznText2"])
        }
        return purposeBuilder.toString()
    }

    private fun formatAmountWithCurrency(paymentFinishBean: PaymentFinishBean): String {
        // The amount is read from key 004 and formatted by formatFixed(2, 2).
        val amount = paymentFinishBean.getValueFromMap("004").formatFixed(2, 2)
        // The ISO entry must be present and numeric: the non-null assertion and toInt() throw
        // otherwise, before NbrbRates.getByCode turns the numeric code into its iso label.
        val currency = NbrbRates.getByCode(paymentFinishBean.params.paramsInMap["ISO"]!!.toInt()).iso
        // Yields amount then currency with one space, for example an amount "150.00" and label
        // "BYN" give "150.00 BYN".
        return String.format("%s %s", amount, currency)
    }

    /**
     * Формирует элементы списка с данными переданного платежа для диалога подтверждения.
     */
    override fun getDetailItems(): MutableList<ListItem> {
        // Items appear in the order they are added. The rows are built while the dialog is
        // attached, so requireContext() holds.
        return mutableListOf<ListItem>().apply {
            // trimIndent drops the raw string's first and last blank lines and the shared indent,
            // leaving "name\nformatted account" in the same two-line shape as the receiver row.
            add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_payer),
                    """
                    ${paymentFinishBean.getValueFromMap("Name")}
                    ${AmountFormatter.formatAccount(paymentFinishBean.getValueFromMap("Acc"))}
                    """.trimIndent()))
            add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_receiver),
                    "${paymentFinishBean.getValueFromMap("KorName")}\n${paymentFinishBean.getValueFromMap("KorAcc")}"))
            add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_ynn),
                    paymentFinishBean.getValueFromMap("UNNRec")))
            add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_bank_code),
                    paymentFinishBean.getValueFromMap("MFO2")))
            add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_amount),
                    formatAmountWithCurrency(paymentFinishBean)))
            // The purpose row has no label and shows the joined NaznText parts.
            add(OneLineNaznItem(buildPurposeText()))

            // A missing NaznText2_virtual is treated as empty, so no conditions row is added.
            val paymentConditions = paymentFinishBean.getValueFromMap("NaznText2_virtual") ?: ""
            if (paymentConditions.isNotEmpty()) {
                add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.salary_otherpayments),
                        paymentConditions))
            }

            val numberPlt = paymentFinishBean.getValueFromMap("N_plt")
            if (!numberPlt.isNullOrEmpty()) {
                add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_doc_number),
                        numberPlt))
            }
            // The date row is always added, even when the document number row is skipped.
            add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_self_confirm_dialog_doc_date),
                    paymentFinishBean.getValueFromMap("DatePlt")))

            val ochPlat = paymentFinishBean.getValueFromMap("OchPlat")
            if (!ochPlat.isNullOrEmpty()) {
                add(ConfirmationSalaryTwoElementItem(requireContext().getString(R.string.payment_req_ocher),
                        ochPlat))
            }
        }
    }

    override fun getTitleText(): String {
        return dialogTitle
    }

}
