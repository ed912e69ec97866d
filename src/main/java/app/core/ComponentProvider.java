package app.core;

import java.util.Set;

/**
 * Provides values by their {@link Class}.
 */
public interface ComponentProvider {

  /** Gets a value for the {@link Class} provided by this provider. */
  <T> T get(Class<T> anInterface);

  /** Gets a collection of values for the {@link Class} provided by this provider. */
  <T> Set<T> getSet(Class<T> anInterface);

  /** Gets a {@link Supplier3} for the {@link Class} provided by this provider. */
  <T> Supplier3<T> getDeferred(Class<T> aClass);

  /** Gets a {@link Supplier3} of a set for the {@link Class} provided by this provider. */
  <T> Supplier3<Set<T>> getDeferredSet(Class<T> aClass);
}
