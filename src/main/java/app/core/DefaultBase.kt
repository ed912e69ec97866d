/*
 * Open subclass of DefaultRoot that adds no members.
 */
package app.core

internal open class DefaultBase : DefaultRoot()
