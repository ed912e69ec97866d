/*
 * Koin module supplying DocumentRepository as a new ApplicationRepository built from the Android
 * Application for every request.
 */
package by.st.bmobile.payment_val.createquery_arch

import app.core.ApplicationRepository
import app.core.DocumentRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

// Object for define koin bean
val CreateQueryManagerModule = module {
    factory<DocumentRepository> {
        ApplicationRepository(androidApplication())
    }
}
