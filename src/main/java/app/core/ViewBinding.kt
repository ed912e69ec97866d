package app.core

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.core.b0
import app.core.w

/**
 * Delegate method to create a ViewBinding with Activity
 */
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(viewBinder: (A) -> T): b0<A, T> =
    w(viewBinder)
