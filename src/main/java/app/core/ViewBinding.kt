package app.core

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.activityViewBinding

/**
 * Delegate method to create a ViewBinding with Activity
 */
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(viewBinder: (A) -> T): ViewBindingProperty<A, T> =
    activityViewBinding(onViewDestroyed = {}, viewBinder = viewBinder)
