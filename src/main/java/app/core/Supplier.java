package app.core;

/**
 * Supplier of {@code T}.
 *
 * @param <T> supplied type
 */
public interface Supplier<T> {

  /**
   * Gets instance of {@code T}.
   *
   * @return instance of {@code T}
   */
  T get();

}
