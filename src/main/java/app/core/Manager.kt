package app.core

/** The contractor manager layer of the contragent_arch modules. */
interface Manager

/** The repository layer over a [Manager]. */
interface ManagerSource

/** The use-case layer over a [ManagerSource]. */
interface ContractAgentUseCases

typealias ManagerRepository = ContractAgentUseCases
