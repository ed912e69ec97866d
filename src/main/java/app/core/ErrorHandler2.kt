/*
 * Base error handler that can also be invoked as a Throwable consumer.
 */
package app.core

abstract class ErrorHandler2 : BaseConfig2(), (Throwable) -> Unit {


    abstract fun handle(throwable: Throwable)

}
