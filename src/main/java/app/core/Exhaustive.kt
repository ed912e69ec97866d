package app.core

/**
 * Makes a `when` used as a statement an expression, so the compiler requires it to cover every
 * case: `when (x) { ... }.exhaustive`.
 */
val <T> T.exhaustive: T
    get() = this
