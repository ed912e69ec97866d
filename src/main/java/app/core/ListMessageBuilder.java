/*
 * Builder for SettingsProto that exposes the label as the title and a list of LabelMessage items.
 * Setters change the wrapped instance through static helpers on SettingsProto.
 */
package app.core;

public final class ListMessageBuilder extends AbstractMessageBuilder<SettingsProto, ListMessageBuilder> implements MessageOrBuilder {
    public ListMessageBuilder() {
        super(SettingsProto.getDefaultInstance());
    }

    public final String getTitle() {
        return ((SettingsProto) this.instance).getLabel();
    }

    public final ListMessageBuilder setTitle(String label) {
        // When isBuilt is set, the instance is copied and the flag cleared before the write, so
        // the change lands on the copy rather than on the instance held at build time.
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        SettingsProto.setLabel((SettingsProto) this.instance, label);
        return this;
    }

    public final int getItemCount() {
        return ((SettingsProto) this.instance).getItemsCount();
    }

    public final LabelMessage getItem(int index) {
        return ((SettingsProto) this.instance).getItemAt(index);
    }

    public final ListMessageBuilder setItem(int index, LabelMessage value) {
        if (this.isBuilt) {
            copyOnWriteInternal();
            this.isBuilt = false;
        }
        SettingsProto.setItem((SettingsProto) this.instance, index, value);
        return this;
    }

    /**
     * The marker is ignored; this constructor behaves like the no-argument one.
     */
    public ListMessageBuilder(AccessMarker marker) {
        super(SettingsProto.getDefaultInstance());
    }
}
