/*
 * Declares a single boolean check, isEnabled, for implementers to answer.
 */
package app.core;

public interface Flag {
  boolean isEnabled();
}
