/*
 * A view-binding delegate for fragments that ties the binding's lifecycle to the fragment's view
 * lifecycle rather than to the fragment itself.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T
) : LifecycleViewBindingProperty<F, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // viewLifecycleOwner throws IllegalStateException when there is no view. error rethrows it
        // as an IllegalStateException with a clearer message and drops the original cause.
        try {
            return thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            error("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }
}
