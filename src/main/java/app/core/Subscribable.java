/*
 * Source of T values that an observer of T, or of a supertype of T, can subscribe to.
 */
package app.core;

public interface Subscribable<T> {
    void subscribe(ResultObserver<? super T> observer);
}
