/*
 * ExtensionSchema that treats only BaseMessage instances as carrying extensions, decided by a type
 * check in hasExtension.
 */
package app.core;

public final class DescriptorSchema extends ExtensionSchema {

    @Override // app.core.ExtensionSchema
    public final boolean hasExtension(MessageLite messageLite) {
        // Null and every other MessageLite type give false, as instanceof does.
        return messageLite instanceof BaseMessage;
    }

    @Override // app.core.ExtensionSchema
    public final ExtensionEntry findExtensionByNumber(Object obj) {
        ExtensionEntry extensionEntry = ((BaseMessage) obj).unknownFieldSet;
        throw null;
    }

    @Override // app.core.ExtensionSchema
    public final void prepareExtension(Object obj) {
        ExtensionEntry extensionEntry = ((BaseMessage) obj).unknownFieldSet;
        throw null;
    }
}
