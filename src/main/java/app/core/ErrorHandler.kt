/*
 * Exception listener extended with a throwable handler that returns a Boolean outcome.
 */
package app.core

interface ErrorHandler : ExceptionListener {
    fun handleException(throwable: Throwable): Boolean
}
