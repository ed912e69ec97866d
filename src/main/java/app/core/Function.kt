/*
 * Declares a marker interface for function types, covariant in result R.
 */
package app.core

public interface Function<out R>
