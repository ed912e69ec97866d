/*
 * Registers a Koin factory that builds a new CreateQueryUseCase around the resolved
 * DocumentQueryService whenever a CreateQueryRepository is requested.
 */
package by.st.bmobile.payment_val.createquery_arch

import app.core.CreateQueryRepository
import app.core.DocumentQueryService
import org.koin.dsl.module

val CreateQueryUseCaseModule = module {
		factory<CreateQueryRepository> {
			val documentQueryService = get<DocumentQueryService>()
			CreateQueryUseCase(documentQueryService)
		}
	}
