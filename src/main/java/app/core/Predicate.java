/*
 * A generic boolean test with one method that takes a single T argument.
 */
package app.core;

public interface Predicate<T> {
    boolean test(T arg);
}
