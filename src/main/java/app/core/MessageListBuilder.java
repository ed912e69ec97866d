/*
 * Builder for CatalogMessage. Reads go straight to the current message, while setItem and
 * clearItems run the needsCopy and copyOnWrite step before each change.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class MessageListBuilder extends GeneratedMessageBuilder<CatalogMessage, MessageListBuilder> implements MessageLiteProvider {
    public MessageListBuilder() {
        super(CatalogMessage.getDefaultInstance());
    }

    /**
     * Reads never trigger copyOnWrite; they see the message as it is now.
     */
    public final int getCount() {
        return ((CatalogMessage) message).getItemCount();
    }

    public final ProtoConfig getItem(int i) {
        return ((CatalogMessage) message).getItem(i);
    }

    public final MessageListBuilder setItem(int i, CardInfoBuilder builder) {
        if (needsCopy) {
            copyOnWrite();
            needsCopy = false;
        }
        // Builds the given CardInfoBuilder first and casts its result to ProtoConfig, so a build
        // result of another type throws ClassCastException.
        CatalogMessage.setItem((CatalogMessage) message, i, (ProtoConfig) builder.build());
        return this;
    }

    public final List<CatalogEntry> getItemsList() {
        // Returns a read-only view of the entry list, so callers cannot change the message through
        // it.
        return Collections.unmodifiableList(((CatalogMessage) message).getEntryList());
    }

    public final MessageListBuilder clearItems() {
        if (needsCopy) {
            copyOnWrite();
            needsCopy = false;
        }
        CatalogMessage.clearItems((CatalogMessage) message);
        return this;
    }

    /**
     * The tag is ignored, and construction is the same as the no-argument form.
     */
    public MessageListBuilder(CatalogTag tag) {
        this();
    }
}
