/*
 * Abstract strategy with one method taking a throwable and a suppressed throwable.
 */
package app.core;

public abstract class SuppressedErrorHandler {

  public abstract void addSuppressed(Throwable t, Throwable suppressed);
}
