/*
 * Builder for AttrEntry messages that starts from AttrEntry's default instance.
 */
package app.core;

public final class MessageBuilder3 extends GeneratedMessageBuilder<AttrEntry, MessageBuilder3> implements MessageLiteProvider
{

    public MessageBuilder3(final ConfigSettings parent){
        super(AttrEntry.getDefaultInstance());
    }
}
