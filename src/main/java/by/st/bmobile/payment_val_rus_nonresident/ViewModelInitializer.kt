package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.core.au1
import app.core.gt1
import app.core.sh1

/**
 * Initializes a new view model using specified parameters.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelInitializer<out T: ViewModel> (
        private val owner: LifecycleOwner,
        private val qualifier: au1?,
        private val parameters: sh1?
) : () -> T {
    /**
     * T is erased, so this cast is never checked here; a wrong T fails at the caller.
     */
    override operator fun invoke(): T {
        return gt1.b(owner, PaymentValRusNonResidentViewModel::class, qualifier, parameters) as T
    }
}
