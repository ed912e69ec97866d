/*
 * Declares one method that pushes items into a given SourceEmitter and may throw any Exception.
 */
package app.core;

public interface EmitterSource<T> {
    void subscribe(SourceEmitter<T> emitter) throws Exception;
}
