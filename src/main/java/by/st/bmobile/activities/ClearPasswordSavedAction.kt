/*
 * Callback that clears the current user's saved-password flag and stores the change.
 */
package by.st.bmobile.activities

import by.st.bmobile.BMobileApp
import app.core.Callback3

object ClearPasswordSavedAction : Callback3 {
    override fun run() {
        val user = BMobileApp.getInstance().requireUser()
        user?.isPasswordSaved = false
        user?.update()
    }
}
