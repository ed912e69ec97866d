/*
 * Declares Cancellable as a subtype of BaseJob with no members of its own.
 */
package app.core

interface Cancellable : BaseJob
