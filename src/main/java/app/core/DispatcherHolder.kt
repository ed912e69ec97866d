/*
 * Exposes one TaskDispatcher, fixed to DispatcherRegistry.DEFAULT when the object is initialized.
 */
package app.core

object  DispatcherHolder {
    val dispatcher: TaskDispatcher = DispatcherRegistry.DEFAULT

}
