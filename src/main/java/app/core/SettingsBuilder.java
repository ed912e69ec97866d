/*
 * Builds Item messages starting from Item's default instance. Every setter follows the same
 * copy-before-write step and returns this for chaining.
 */
package app.core;

public final class SettingsBuilder extends GeneratedMessageBuilder<Item, SettingsBuilder> implements MessageLiteProvider {


    public SettingsBuilder() {
        super(Item.getDefaultInstance());
    }

    public SettingsBuilder(ConstructorTag constructorTag) {
        this();
    }

    public final SettingsBuilder setIndex(int i) {
        // When isBuilt is set, copyOnWrite runs and the flag is cleared, so only the first setter
        // after that point makes the copy.
        if ((this.isBuilt)) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // The value is stored through Item.setLimit.
        Item.setLimit((Item)((GeneratedMessageBuilder)this).instance, i);
        return this;
    }

    public final SettingsBuilder setOption(IdListBuilder idListBuilder) {
        if ((this.isBuilt)) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Builds the passed builder at this point and casts the result to DepositListMessage; a
        // result of any other type throws ClassCastException.
        Item.setPrimary((Item)((GeneratedMessageBuilder)this).instance, (DepositListMessage)idListBuilder.build());
        return this;
    }

    public final SettingsBuilder setOptionValue(DepositListMessage depositListMessage) {
        if ((this.isBuilt)) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Item.setSecondary((Item)((GeneratedMessageBuilder)this).instance, depositListMessage);
        return this;
    }

    public final SettingsBuilder setEnabled(boolean z) {
        if ((this.isBuilt)) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Item.setEnabled((Item)((GeneratedMessageBuilder)this).instance, z);
        return this;
    }
}
