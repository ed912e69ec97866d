/*
 * Declares an object with a single instance and no members.
 */
package app.core

object Singleton
