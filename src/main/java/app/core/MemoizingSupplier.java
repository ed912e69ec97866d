/*
 * Wraps a supplier so that its value is computed on the first produce call and afterwards returned
 * from a field. toString shows either the pending delegate or the stored value.
 */
package app.core;

import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** Supplier that computes its delegate's value once and caches it. */
public final class MemoizingSupplier<T> implements Supplier<T> {
  public volatile Supplier<T> delegate;
  public volatile boolean initialized;
  @NullableDecl public T value;

  public MemoizingSupplier(Supplier<T> supplier) {
    this.delegate = Objects.requireNonNull(supplier);
  }

  @Override
  // Uses double-checked locking
  public final T produce() {
    if(!initialized) {
      synchronized (this) {
        if (!initialized) {
          T unfoldedValue = delegate.produce();
          value = unfoldedValue;
          initialized = true;
          // Nulling the delegate releases it, and toString uses that null to tell that a value is
          // stored.
          delegate = null;
          return unfoldedValue;
        }
      }
    }

    // value is written before the volatile initialized flag, so a thread that sees initialized as
    // true also sees value.
    return value;
  }

  @Override
  public final String toString() {
    Supplier<T> delegate = this.delegate;
    Object o;
    // A stored null prints as "null", giving Suppliers.memoize(<supplier that returned null>).
    if (delegate == null) {
      String valueString = String.valueOf(value);
      o = new StringBuilder(valueString.length() + 25)
              .append("<supplier that returned ")
              .append(valueString)
              .append(">")
              .toString();
    } else {
      o = delegate;
    }
    String oStr = String.valueOf(o);
    return new StringBuilder(oStr.length() + 19)
            .append("Suppliers.memoize(")
            .append(oStr)
            .append(")")
            .toString();
  }
}
