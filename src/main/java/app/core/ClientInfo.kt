/*
 * Holds a client's info contracts, which stay null until set within this class.
 */
package app.core

class ClientInfo {
    private var clientId: kotlin.Long = 0

    var infoContracts: List<InfoContract>? = null
        private set
}
