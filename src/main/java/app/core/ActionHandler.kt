/*
 * Declares a Job that accepts a CancellableJob action through handle.
 */
package app.core

public interface ActionHandler : Job {
  public fun handle(action: CancellableJob): Unit
}
