/*
 * Callable taking any number of nullable arguments and returning R.
 */
package app.core

interface VarargCaller<out R> {
    fun call(vararg input: Any?): R
}
