/*
 * Tracks the device's public IP address as a process-wide singleton. When connectivity reports
 * online, it fetches the address from the ipify service on an IO thread; when offline, it clears
 * the address. Each update moves the current address into previous and posts the same IpAddress
 * object through liveData on the main thread. init must run before requireInstance, and every init
 * call replaces the stored instance with a new one.
 */
package by.st.bmobile.utils.ipfy

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.Connectivity
import app.core.IpAddress
import app.core.createScope
import app.core.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

class Ipfy private constructor(private val context: Context, private val type: IpfyClass) {

    private val connectivity = Connectivity(context)
    private val ipInfo = IpAddress(null, null)
    private val ipInfoLiveData = MutableLiveData<IpAddress>()
    private var job: Job? = null

    val liveData: MutableLiveData<IpAddress>
        get() = ipInfoLiveData

    init {
        connectivity.observeForever {
            if (it) {
                callIpifyForCurrentIP()
            } else {
                resetIpInfo()
            }
        }
    }

    private fun callIpifyForCurrentIP() {
        // Cancelling the earlier job keeps a fetch that is still running from publishing after a
        // newer connectivity change.
        job?.cancel()
        job = createScope().launch(Dispatchers.Main) {
            val ip = fetchIp()
            if (ip.isNullOrEmpty()) {
                resetIpInfo()
            } else {
                ipInfo.previous = ipInfo.current
                ipInfo.current = ip
                // The same mutable object is posted every time, so observers see its fields change
                // in place.
                ipInfoLiveData.value = ipInfo
            }
        }
    }

    // Returns the public IP address, or null when the request fails
    suspend fun fetchIp(): String? {
        return withContext(Dispatchers.IO) {
            try {
                val url = URL("https://api.ipify.org")
                val input = url.openConnection().getInputStream()
                val buffer = ByteArray(1024)
                // Makes a single read of at most 1024 bytes. If the stream is empty, read returns
                // -1 and the String constructor throws, which the catch turns into null.
                val count = input.use { it.read(buffer) }
                String(buffer, 0, count)
            } catch (e: Throwable) {
                logError(e)
                null
            }
        }
    }

    private fun resetIpInfo() {
        ipInfo.apply {
            previous = current
            current = null
        }
        ipInfoLiveData.value = ipInfo
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: Ipfy? = null

        fun requireInstance(): Ipfy {
            return instance ?: throw Exception("Ipfy.init() with application context and type must be called to initialize Ipfy")
        }

        /**
         * Each call builds a new instance with its own connectivity observer and stores it as the
         * shared one.
         */
        fun init(context: Context, type: IpfyClass = IpfyClass.IPv4): Ipfy {
            val _instance = Ipfy(context, type)
            instance = _instance
            return _instance
        }

    }
}
