/*
 * Generic single-method supplier whose get returns a value of type V.
 */
package app.core;

public interface Supplier2<V> {

    V get();
}
