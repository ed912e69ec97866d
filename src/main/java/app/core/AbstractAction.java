/*
 * Declares one abstract execute hook that each subclass implements.
 */
package app.core;

public abstract class AbstractAction
{
    public abstract void execute();
}
