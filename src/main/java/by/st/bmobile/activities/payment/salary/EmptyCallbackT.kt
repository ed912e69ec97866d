/*
 * Callback object whose run is empty, used where an action is required.
 */
package by.st.bmobile.activities.payment.salary

import app.core.ActionCallback

object EmptyCallbackT : ActionCallback {
    override fun run() {
        //      do nothing
    }
}
