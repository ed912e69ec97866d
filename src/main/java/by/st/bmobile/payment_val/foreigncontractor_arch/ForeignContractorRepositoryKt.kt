/*
 * Registers a Koin factory that gives each ContractorRepository request a fresh
 * ForeignContractorRepository built around the resolved ForeignContractorManager.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch

import app.core.ContractorRepository
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorManager
import org.koin.dsl.module

val ForeignContractorRepositoryModule = module {
      factory<ContractorRepository> {
            val manager = get<ForeignContractorManager>()
            ForeignContractorRepository(manager)
      }
  }
