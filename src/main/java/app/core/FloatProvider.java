/*
 * Supplies a single float value on demand through getValue().
 */
package app.core;

public interface FloatProvider {

  float getValue();
}
