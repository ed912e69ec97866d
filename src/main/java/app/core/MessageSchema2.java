/*
 * Message schema that combines an UnknownFieldsHandler, an ExtensionsHandler and a CodedInput
 * describing the message type. Whether the type has extensions is decided once in the constructor
 * and checked by the size, merge, hash and equality methods. When hasExtensions is false, the
 * serialized size is that of the unknown fields, the hash is their hashCode and equality compares
 * them with equals.
 */
package app.core;

import java.io.IOException;

public final class MessageSchema2<T> implements MessageSchema3<T> {
    public final UnknownFieldsHandler<?, ?> unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionsHandler<?> extensionSchema;
    public final CodedInput messageInfo;
    public static <T> MessageSchema2<T> create(UnknownFieldsHandler<?, ?> unknownFieldSchema, ExtensionsHandler<?> extensionSchema, CodedInput messageInfo) {
        return new MessageSchema2<>(unknownFieldSchema, extensionSchema, messageInfo);
    }

    public MessageSchema2(UnknownFieldsHandler<?, ?> unknownFieldSchema, ExtensionsHandler<?> extensionSchema, CodedInput messageInfo) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once from messageInfo, so every later call relies on this value instead of
        // asking the extension schema again.
        this.hasExtensions = extensionSchema.hasExtension(messageInfo);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    @Override
    public boolean isInitialized(T message) {
        extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public void writeTo(T message, CodedWriter writer) throws IOException {
        extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public int getSerializedSize(T message) {
        UnknownFieldsHandler<?, ?> schema = this.unknownFieldSchema;
        // The raw cast is needed because the wildcard types keep readField's result from being
        // passed back to getSerializedSize directly.
        int size = ((UnknownFieldsHandler) schema).getSerializedSize(schema.readField((Object) message));
        if (this.hasExtensions) {
            extensionSchema.getExtensions(message);
            throw null;
        }
        return size;
    }

    @Override
    public void makeImmutable(T message) {
        // Unknown fields are frozen first, then the extension schema prepares the message's
        // extensions.
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.prepareExtension(message);
    }

    @Override
    public void mergeFrom(T message, T other) {
        // Copies other's unknown fields into message every time; extensions are merged only for
        // types that have them.
        SchemaMerger.mergeFields(this.unknownFieldSchema, message, other);
        if (this.hasExtensions) {
            SchemaMerger.mergeExtensions(this.extensionSchema, message, other);
        }
    }

    @Override
    public int computeHash(T message) {
        int hashCode = this.unknownFieldSchema.readField((Object) message).hashCode();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        return hashCode;
    }

    @Override
    public void mergeFromStream(T message, byte[] data, int position, int limit, ParseContext context) throws IOException {
        LiteMessage liteMessage = (LiteMessage) message;
        // The shared empty instance is compared by identity and swapped for a fresh one, so
        // parsing never writes into the shared object.
        if (liteMessage.unknownFields == UnknownFields.emptyInstance()) {
            liteMessage.unknownFields = UnknownFields.newInstance();
        }
        ExtendableLiteMessage extendable = (ExtendableLiteMessage) message;
        throw null;
    }

    @Override
    public boolean fieldsEqual(T message, T other) {
        // Returns false on the first differing part, so extensions are only looked at when unknown
        // fields match.
        if (!this.unknownFieldSchema.readField((Object) message).equals(this.unknownFieldSchema.readField((Object) other))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            this.extensionSchema.getExtensions(other);
            throw null;
        }
        return true;
    }

    @Override
    public T newInstance() {
        // New messages come from the default instance held by messageInfo, cast to T without a
        // check.
        return ((T)(this.messageInfo.getDefaultInstance().newInstance()));
    }
}
