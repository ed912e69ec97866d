/*
 * n21 that casts its two arguments to String and o21 and passes them to u21.j; it throws
 * ClassCastException on other types.
 */
package app.core;

public final class StringCallbackAdapter implements n21 {
  public static final StringCallbackAdapter _instance = new StringCallbackAdapter();

  @Override
  public final void a(Object text, Object target) {
    String value = (String) text;

    try {
      u21.j(value, (o21) target);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static n21 getInstance() {
    return _instance;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
