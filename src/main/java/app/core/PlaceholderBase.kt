/*
 * Open subclass of DefaultHolder that adds no members.
 */
package app.core

internal open class PlaceholderBase : DefaultHolder()
