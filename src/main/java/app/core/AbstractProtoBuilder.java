/*
 * Base for message builders: subclasses supply merging from a message of the same type and from a
 * byte range, with or without an extension registry. The final overloads here route the generic
 * MessageBuilder entry points onto those methods, and whole-array merges pass offset 0 and the
 * array's full length.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzic;

public abstract class AbstractProtoBuilder<MessageType extends ProtoMessage<MessageType, BuilderType>, BuilderType extends AbstractProtoBuilder<MessageType, BuilderType>> implements MessageBuilder {
    public abstract BuilderType mergeFrom(MessageType message);

    public abstract BuilderType mergeFrom(byte[] data, int offset, int length) throws zzic;

    public abstract BuilderType mergeFrom(byte[] data, int offset, int length, ExtensionRegistry extensionRegistry) throws zzic;

    @Override
    public final MessageBuilder mergeFrom(MessageLite messageLite) {
        // The check uses the default instance's runtime class, so only an instance of that class
        // or a subclass is merged. Anything else fails with IllegalArgumentException rather than a
        // cast error.
        if (getDefaultInstanceForType().getClass().isInstance(messageLite)) {
            return mergeFrom((MessageType) (ProtoMessage) messageLite);
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    @Override
    public final MessageBuilder mergeFrom(byte[] data, ExtensionRegistry extensionRegistry) throws zzic {
        return mergeFrom(data, 0, data.length, extensionRegistry);
    }

    @Override
    public final MessageBuilder mergeFrom(byte[] data) throws zzic {
        return mergeFrom(data, 0, data.length);
    }
}
