/*
 * Supplies a view binding delegate for any fragment, choosing the delegate type by the fragment's
 * runtime kind when the property is created.
 */
package app.core

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.dialogFragmentViewBinding

// Dialog fragments get a binding property of their own kind
fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> {
    // The dialog variant gets an empty onViewDestroyed callback, so no extra work is attached to
    // view teardown.
    return if (this is DialogFragment) dialogFragmentViewBinding(onViewDestroyed = {}, viewBinder = viewBinder) else FragmentViewBindingProperty(viewBinder)
}
