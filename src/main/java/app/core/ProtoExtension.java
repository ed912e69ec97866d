package app.core;

/**
 * Represents a proto extension.
 */
public final class ProtoExtension<ContainingType extends MessageLite, Type>
        extends ExtensionBase<ContainingType, Type> {
}
