/*
 * Names VarargCaller<V> as a separate type without adding members.
 */
package app.core

interface TypedCallback<V> : VarargCaller<V>
