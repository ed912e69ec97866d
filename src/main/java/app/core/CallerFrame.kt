package app.core

/**
 * A stack frame that knows its caller frame and can describe itself as a [StackTraceElement].
 */
interface CallerFrame{
    /**
     * Both members are nullable, so callers must handle a missing caller or element.
     */
    public val callerFrame: CallerFrame?
    public fun getStackTraceElement(): StackTraceElement?
}
