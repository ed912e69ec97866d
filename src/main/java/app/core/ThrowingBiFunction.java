package app.core;

/**
 * Functional interface that represents a function that accepts two arguments and produces a result
 * and optionally throws.
 */
public interface ThrowingBiFunction<T1, T2, R> {
  /** Applies this function to the given arguments. */
  R apply(T1 firstArg, T2 secondArg) throws Exception;
}
