/*
 * A generic supplier contract: produce returns a value of type T.
 */
package app.core;

public interface ResultProducer<T> {
    T produce();
}
