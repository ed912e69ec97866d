@file:JvmName("SharedViewModels")

package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Koin "shared viewmodel" wrapper, resolved against the store owner given by [from]
 */
fun <T : ViewModel> Fragment.getSharedViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    from: () -> ViewModelStoreOwner,
    parameters: ParametersDefinition?
): T = getKoin().getViewModel(from(), clazz, qualifier, parameters)
