/*
 * Registers a Receiver that will be given values of type T.
 */
package app.core;

public interface ValueListener<T> {
    void subscribe(Receiver<T> receiver);
}
