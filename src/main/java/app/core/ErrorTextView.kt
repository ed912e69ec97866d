package app.core

import androidx.annotation.StringRes

/**
 * A view that shows an error text under itself; null hides it.
 */
interface ErrorTextView {
    fun setErrorText(@StringRes error: Int?)
}
