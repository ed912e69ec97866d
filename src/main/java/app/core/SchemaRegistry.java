/*
 * Picks and builds the schema for a message class. The constructor joins two lookups: the
 * generated-type lookup and, when it loads, the reflective DescriptorMessageInfoFactory instance,
 * with a fallback otherwise. getSchema asks the joined lookup for the class's metadata and then
 * chooses a schema kind from three facts: whether the metadata is repeated, whether the class is a
 * LiteMessage, and whether its number is 1.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

/** Registry for schemas used with protocol buffers. */
public final class SchemaRegistry implements SchemaFactory {

    /**
     * Shared fallback used when the descriptor factory cannot be obtained by reflection.
     */
    public static final TypeLookup defaultFactory = new FallbackTypeLookup();

    public final TypeLookup messageInfoFactory;

    public SchemaRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        TypeLookup[] factories = new TypeLookup[2];
        factories[0] = GeneratedTypeLookup.getInstance();
        TypeLookup descriptorFactory;
        // Use the descriptor-based factory when it is available, otherwise the fallback.
        try {
            descriptorFactory = (TypeLookup) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            // Any failure lands here: a missing class, a missing getInstance, or a throwing call.
            // No exception escapes this try block.
            descriptorFactory = defaultFactory;
        }
        factories[1] = descriptorFactory;
        CompositeTypeLookup composite = new CompositeTypeLookup(factories);
        NullChecks.checkNotNull(composite, "messageInfoFactory");
        this.messageInfoFactory = composite;
    }

    public static boolean isProto2(FieldMeta messageInfo) {
        // A number of 1 counts as proto2, and any other value, such as 2, takes the non-proto2
        // branch in getSchema.
        return messageInfo.getNumber() == 1;
    }

    @Override
    public final <T> MessageSchema3<T> getSchema(Class<T> messageType) {
        SchemaHelpers.checkMessageClass(messageType);

        FieldMeta messageInfo = messageInfoFactory.findDescriptor(messageType);
        // Repeated metadata gets a MessageSchema2 built only from unknown-field handling,
        // extension support and the default instance, using lite or full parts depending on the
        // class type.
        if (messageInfo.isRepeated()) {
            if (LiteMessage.class.isAssignableFrom(messageType)) {
                return MessageSchema2.create(
                        SchemaHelpers.liteUnknownFieldSchema(), ExtensionSupport.lite(), messageInfo.getDefaultInstance());
            } else {
                return MessageSchema2.create(
                        SchemaHelpers.unknownFieldSchema(),
                        ExtensionSupport.full(),
                        messageInfo.getDefaultInstance());
            }
        } else if (LiteMessage.class.isAssignableFrom(messageType)) {
            // Lite classes use the lite creator and the unsafe accessor; only the proto2 branch
            // adds lite extension support, and the other passes null.
            if (isProto2(messageInfo)) {
                return GeneratedSchema.newSchema(
                        messageType,
                        messageInfo,
                        InstanceCreators.lite(),
                        MemoryAccessor.getUnsafeAccessor(),
                        SchemaHelpers.liteUnknownFieldSchema(),
                        ExtensionSupport.lite(),
                        MapFieldSupport.lite());
            } else {
                return GeneratedSchema.newSchema(
                        messageType,
                        messageInfo,
                        InstanceCreators.lite(),
                        MemoryAccessor.getUnsafeAccessor(),
                        SchemaHelpers.liteUnknownFieldSchema(),
                        null,
                        MapFieldSupport.lite());
            }
        } else {
            // Full classes use the full creator and the no-op accessor; only the proto2 branch has
            // extensions, and the other branch also switches to the proto3 unknown-field schema.
            if (isProto2(messageInfo)) {
                return GeneratedSchema.newSchema(
                        messageType,
                        messageInfo,
                        InstanceCreators.full(),
                        MemoryAccessor.getNoOpAccessor(),
                        SchemaHelpers.unknownFieldSchema(),
                        ExtensionSupport.full(),
                        MapFieldSupport.full());
            } else {
                return GeneratedSchema.newSchema(
                        messageType,
                        messageInfo,
                        InstanceCreators.full(),
                        MemoryAccessor.getNoOpAccessor(),
                        SchemaHelpers.proto3UnknownFieldSchema(),
                        null,
                        MapFieldSupport.full());
            }
        }
    }
}
