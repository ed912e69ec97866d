/*
 * Turns network changes into a Boolean LiveData. When the first observer arrives, onActive sets
 * the current state and registers a callback for networks with internet capability. While
 * registered, the callback posts each change. When the last observer leaves, onInactive
 * unregisters the callback, so the two calls must stay paired.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

/**
 * Whether the device is online: true while a network with internet access is connected. It
 * follows the network changes while it has observers.
 */
class Connectivity(context: Context) : LiveData<Boolean>() {

    private val manager = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks arrive off the main thread, so the value is posted rather than
            // set.
            postValue(true)
        }

        override fun onLost(network: Network) {
            // Losing one network need not mean being offline, since another may still be
            // connected, so the state is read again instead of posting false.
            postValue(isOnline())
        }
    }

    @Suppress("DEPRECATION")
    private fun isOnline(): Boolean = manager.activeNetworkInfo?.isConnected == true

    override fun onActive() {
        // Set directly because onActive runs on the main thread, so a new observer gets the
        // current state before any callback arrives.
        value = isOnline()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        manager.unregisterNetworkCallback(callback)
    }
}
