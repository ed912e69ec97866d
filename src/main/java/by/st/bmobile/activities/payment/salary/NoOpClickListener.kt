package by.st.bmobile.activities.payment.salary

import android.view.View

/**
 * Click listener that does nothing.
 */
object NoOpClickListener : View.OnClickListener {
    /**
     * A single shared object, so no instance is created per use.
     */
    override fun onClick(v: View?) {
        //      do nothing
    }
}
