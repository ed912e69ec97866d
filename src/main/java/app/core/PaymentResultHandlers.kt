package app.core

import by.st.bmobile.activities.payment.PaymentRequisitesActivity

/*
 * What the payment form does with an entry picked in one of its dictionaries (the results come
 * through ActivityResultHelper.handleResult).
 */

/** Hands the picked entry to one method of the form. */
open class PickedEntryHandler(private val pick: (AnalyticItemEntity) -> Unit) : (AnalyticItemEntity) -> Unit {
    override fun invoke(item: AnalyticItemEntity) = pick(item)
}

/** A purpose category. */
class ContragentResultHandler(activity: PaymentRequisitesActivity) : PickedEntryHandler(activity::onCodeCategoryPicked)

/** A purpose code. */
class PurposeCodeResultHandler(activity: PaymentRequisitesActivity) : PickedEntryHandler(activity::onPurposeCodePicked)

/** A tax period type. */
class TaxResultHandler(activity: PaymentRequisitesActivity) : PickedEntryHandler(activity::onTaxPeriodTypePicked)

/** A document type of the payer's identification. */
class PayCodeResultHandler(activity: PaymentRequisitesActivity) : PickedEntryHandler(activity::onTypeDocPicked)

/** The beneficiary bank's country. */
class IndicationResultHandler(activity: PaymentRequisitesActivity) : PickedEntryHandler(activity::onBankCountryPicked)
