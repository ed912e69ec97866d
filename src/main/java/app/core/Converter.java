/*
 * Generic interface over a source type F and a target type T that declares no methods.
 */
package app.core;

public interface Converter<F, T> {
}
