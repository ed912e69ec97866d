/*
 * Declares a single check deciding whether an integer code is allowed.
 */
package app.core

interface CodeValidator {
    fun isAllowed(code: Int): Boolean
}
