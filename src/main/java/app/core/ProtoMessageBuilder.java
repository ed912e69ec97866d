/*
 * Builds a ProtoMessage starting from its default instance, with setters for a string field and a
 * long field. If the builder was already built, each setter first calls copyOnWrite and clears
 * isBuilt, so a message already returned is not altered by later calls. Each setter returns this
 * for chaining.
 */
package app.core;

/**
 * Builder for {@link ProtoMessage}.
 */
public final class ProtoMessageBuilder
        extends GeneratedMessageBuilder<ProtoMessage, ProtoMessageBuilder>
        implements MessageLiteProvider {
    public ProtoMessageBuilder() {
        super(ProtoMessage.getDefaultInstance());
    }

    public final ProtoMessageBuilder setStringValue(String variant) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ProtoMessage.setStringField((ProtoMessage) instance, variant);
        return this;
    }

    public final ProtoMessageBuilder setLongValue(long variant) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ProtoMessage.setLongField((ProtoMessage) instance, variant);
        return this;
    }
}
