package app.core

/** The bank-backed contractor source under the name the Koin module binds. */
typealias ForeignContractorManagerImpl = ForeignContractorRepository
