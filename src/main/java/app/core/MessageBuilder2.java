/*
 * Builder for ConfigMessage that starts from its default instance and appends entries built from a
 * ConfigEntryBuilder.
 */
package app.core;

public final class MessageBuilder2 extends GeneratedMessageBuilder<ConfigMessage, MessageBuilder2> implements MessageLiteProvider {
    public MessageBuilder2() {
        super(ConfigMessage.getDefaultInstance());
    }

    public final MessageBuilder2 addEntry(ConfigEntryBuilder entryBuilder) {
        // After a build, the instance is copied before it is changed so that the already built
        // message stays as it was. isBuilt is then cleared.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ConfigMessage.appendEntry((ConfigMessage) this.instance, entryBuilder.build());
        return this;
    }

    public MessageBuilder2(ConstructorTag tag) {
        this();
    }
}
