/*
 * Registers a Koin factory that binds ForeignContractorManager to a new
 * ForeignContractorManagerImpl. It is built with the Android application, so Koin must be started
 * with an Android context.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch

import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorManager
import app.core.ForeignContractorManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val ForeignContractorManagerModule = module {
		factory<ForeignContractorManager> {
			val application = androidApplication()
			ForeignContractorManagerImpl(application)
		}
	}
