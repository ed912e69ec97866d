/*
 * Builder for ItemsMessage that starts from that message's default instance; the constructor tag
 * is ignored.
 */
package app.core;

public final class ProfileBuilder extends GeneratedMessageBuilder<ItemsMessage, ProfileBuilder> implements MessageLiteProvider {
    public ProfileBuilder (ProfileConstructorTag constructorTag) {
        super(ItemsMessage.getDefaultInstance());
    }
}
