package by.st.bmobile.payment_val_rus_nonresident

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean

import app.core.h81

/**
 * Subclassing fixes ForeignContractorBean as a type argument readable at runtime.
 */
internal class ContractorTypeToken: h81<ForeignContractorBean>()
