/*
 * Holds the store owner, qualifier and parameters, and looks up the view model from Koin only when
 * the function is invoked.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Initializes a new view model using specified parameters.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelInitializer<out T: ViewModel> (
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : () -> T {
    override operator fun invoke(): T {
        // Always requests PaymentValRusNonResidentViewModel whatever T is, so T must be that class
        // or a supertype; T is erased, so this cast checks nothing.
        return owner.getViewModel(PaymentValRusNonResidentViewModel::class, qualifier, parameters) as T
    }
}
