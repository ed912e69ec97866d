package app.core;

/**
 * Exception-throwing version of {@link Function}.
 */
public interface ThrowingFunction<T, R> {

    R apply(T input) throws Exception;
}
