/*
 * Declares a callback with a single run method that takes no arguments and returns nothing.
 */
package app.core;

public interface Callback3 {
  void run();
}
