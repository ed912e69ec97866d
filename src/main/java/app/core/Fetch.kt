/*
 * Declares a download client whose operations return a Fetch, or null, so calls can chain. A
 * companion factory builds a client from a FetchConfiguration.
 */
package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.fetch.FetchImpl
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2

internal interface Fetch {
    val isClosed: Boolean
    fun enqueue(
        request: Request,
        func: Func<Request>?,
        errorFunc: Func<Error>?
    ): Fetch?

    fun getDownload(id: Int, callback: Func2<Download>?): Fetch?
    fun retry(id: Int): Fetch?
    fun addListener(fetchListener: FetchListener?): Fetch?
    fun removeListener(fetchListener: FetchListener?): Fetch?
    fun close()

    companion object {
        // Builds modules from the configuration, passes them to FetchImpl.newInstance, and returns
        // that instance typed as this interface.
        fun create(fetchConfiguration: FetchConfiguration): Fetch {
            val fetchHandler = FetchImpl.newInstance(
                Default.buildModules(fetchConfiguration)
            )
            return fetchHandler
        }

        private val lock = Any()
    }
}
