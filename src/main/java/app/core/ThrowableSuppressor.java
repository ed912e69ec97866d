/*
 * Records suppressed throwables in a map keyed by the exception that suppresses them, and rejects
 * an exception suppressing itself.
 */
package app.core;

public final class ThrowableSuppressor extends ThrowableSink {

    public final SuppressedExceptionMap suppressedExceptions = new SuppressedExceptionMap();

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        // This is an identity check, so a different throwable that is merely equal is accepted.
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        } else {
            suppressedExceptions.getList(exception, true).add(suppressed);
        }
    }
}
