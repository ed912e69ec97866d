package app.core;

import android.os.Binder;

/** Utility class for handling calling binder identity swapping. */
public final class CallingIdentityRunner {

  /**
   * Calls {@code call}; if it throws a {@link SecurityException}, clears the calling identity,
   * calls it again and restores the identity afterwards.
   */
  public static <V> V callWithIdentityFallback(ValueSupplier<V> call) {
    V result;
    try {
      result = call.get();
    } catch (SecurityException unusedException) {
      // The retry runs under this process's identity. The finally block restores the caller's
      // identity even if the retry throws, and a second SecurityException propagates.
      long identity = Binder.clearCallingIdentity();
      try {
        result = call.get();
      } finally {
        Binder.restoreCallingIdentity(identity);
      }
    }
    return result;
  }
}
