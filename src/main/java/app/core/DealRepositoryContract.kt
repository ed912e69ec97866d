package app.core

/**
 * The name the Koin module binds the deal repository under; it is DealRepository2.
 */
typealias DealRepositoryContract = DealRepository2
