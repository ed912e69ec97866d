package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Looks a view model up through Koin for a lifecycle owner.
 */
object ViewModelLoader {
    /** owner must also be a ViewModelStoreOwner (an activity or fragment); parameters must give DefinitionParameters. */
    fun <T : ViewModel> getViewModel(
        owner: LifecycleOwner,
        clazz: KClass<T>,
        qualifier: Qualifier?,
        parameters: (() -> Any)?
    ): T = (owner as ViewModelStoreOwner).getViewModel(clazz, qualifier, parameters?.let { p -> { p() as DefinitionParameters } })
}
