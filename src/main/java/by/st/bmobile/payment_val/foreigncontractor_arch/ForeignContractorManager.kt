package by.st.bmobile.payment_val.foreigncontractor_arch

/** The contractor source under the name this package uses. */
typealias ForeignContractorManager = app.core.ContractorSource
