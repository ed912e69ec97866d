package app.core;

/**
 * Represents an operation that accepts a single input argument and returns no result. Unlike {@link
 * java.util.function.Consumer}, this interface can throw.
 */
public interface ThrowingConsumer<T> {

  /**
   * Performs this operation on the given argument.
   *
   * @param input the input argument
   */
  void accept(T input) throws Exception;
}
