/*
 * Logs each address emitted by Ipfy's live data, for the observer registered in
 * BMobileApp.onCreate.
 */
package by.st.bmobile

import androidx.lifecycle.Observer
import app.core.IpAddress
import app.core.logMessage

internal object LogcatObserver : Observer<IpAddress> {

    override fun onChanged(ipAddress: IpAddress) {
        logMessage(ipAddress.address.toString())
    }
}
