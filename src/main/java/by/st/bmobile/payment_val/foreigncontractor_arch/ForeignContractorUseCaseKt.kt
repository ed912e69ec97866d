/*
 * Registers a Koin factory that provides each Fetcher as a new ForeignContractorUseCase over the
 * resolved ContractorRepository.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch

import app.core.ContractorRepository
import app.core.Fetcher
import org.koin.dsl.module

val ForeignContractorUseCaseModule = module {
		factory<Fetcher> {
			val repository = get<ContractorRepository>()
			ForeignContractorUseCase(repository)
		}
	}
