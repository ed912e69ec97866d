package app.core

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Lets a fragment handle back while its view exists.
 */
object BackPressHandler {
    fun addCallback(fragment: Fragment, onBack: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { onBack() }
    }
}
