package app.core;

/**
 * Implementation of {@link SuppressedErrorHandler} that records suppressed throwables in a map.
 */
public final class ThrowableSuppressor3 extends SuppressedErrorHandler {

    public final SuppressedThrowableMap suppressedMap = new SuppressedThrowableMap();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        // A throwable may not suppress itself, the same rule Throwable.addSuppressed enforces.
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }

        suppressedMap.get(throwable, true).add(suppressed);
    }
}
