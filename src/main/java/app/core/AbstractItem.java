/*
 * Empty abstract base class with no members, so subclasses share only the type.
 */
package app.core;

public abstract class AbstractItem
{
}
