package app.core;

/** Strategy that uses the JDK7-provided {@code addSuppressed} method. */
public final class SuppressedStrategy extends ThrowableSink {
  /**
   * Attaches the {@code suppressed} exception to the {@code t} exception via
   * {@link Throwable#addSuppressed}.
   */
  @Override
  public final void addSuppressed(Throwable t, Throwable suppressed) {
    // Needs Java 7 or Android API 19. The JDK throws if suppressed is null or is t itself.
    t.addSuppressed(suppressed);
  }
}
