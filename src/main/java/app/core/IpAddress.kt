package app.core

/**
 * The device's public IP address as Ipfy last saw it (current; null while offline) and the one
 * before it.
 */
data class IpAddress(var current: String?, var previous: String?) {

    /** The address the bank requests send: the current one, empty while it is not known. */
    val address: String
        get() = current.orEmpty()
}
