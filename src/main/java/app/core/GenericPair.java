/*
 * Final generic class with two type parameters and no members.
 */
package app.core;

public final class GenericPair<K, V> {
}
