/*
 * Abstract hooks to check, look up by number and prepare extensions of type T on proto messages.
 */
package app.core;

public abstract class ExtensionSupport<T extends ExtensionDescriptor<T>> {
    public abstract boolean hasExtension(ProtoMessage arg1);

    public abstract ExtensionEntry<T> findExtensionByNumber(Object arg1);

    public abstract void prepareExtension(Object obj);
}
