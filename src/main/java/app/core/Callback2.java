package app.core;

/**
 * Hands a result that is ready later (e.g. a document's rows after a detailed query) to its
 * caller.
 */
public interface Callback2<T> {
    void onResult(T result);
}
