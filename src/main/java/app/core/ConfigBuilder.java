/*
 * Builder for StringListMessage that starts from its default instance.
 */
package app.core;

public final class ConfigBuilder extends AbstractMessageBuilder<StringListMessage, ConfigBuilder> implements MessageView {

    public ConfigBuilder(ConfigSettings configSettings) {
        super(StringListMessage.getDefaultInstance());
    }
}
