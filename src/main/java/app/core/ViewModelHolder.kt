/*
 * Bundles what a view model lookup needs: class, lifecycle owner, and an optional qualifier, store
 * owner provider and parameters provider.
 */
package app.core

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelHolder<T>(
    val clazz : ClassRef<T>,
    val owner: LifecycleOwner,
    val qualifier: Qualifier? = null,
    val storeOwnerProvider : Provider<ViewModelStoreOwner>? = null,
    val scopeProvider : Provider<Parameters>? = null
)
