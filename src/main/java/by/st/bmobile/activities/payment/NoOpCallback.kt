/*
 * Callback3 that does nothing, used when an error dialog needs no follow-up.
 */
package by.st.bmobile.activities.payment

import app.core.Callback3

internal object NoOpCallback : Callback3 {
    override fun run() = Unit
}
