/*
 * Holds a protobuf-lite style message with an int mask, two boolean flags and two repeated fields,
 * of PageEntry and SettingsProto. The readers return the lists directly. The static setters
 * replace one element in place, first swapping an immutable list for a mutable copy. dynamicMethod
 * is the single hook through which the GeneratedMessageLite runtime asks for new instances,
 * builders, schema info and the shared default instance.
 */
package app.core;

import java.util.List;

public final class CatalogMessage extends GeneratedMessageLite<CatalogMessage, CatalogBuilder> implements MessageLiteProvider {
    /**
     * Shared empty message created in the static block and returned by getDefaultInstance and by
     * dynamicMethod.
     */
    private static final CatalogMessage DEFAULT_INSTANCE;
    private int bitField;
    private int mask;
    private boolean paged;
    private boolean cacheable;
    private ProtoList<PageEntry> page = emptyProtobufList();
    private ProtoList<SettingsProto> items = emptyProtobufList();
    public final boolean hasMask() {
        // Bit 0 of bitField records whether mask is present; getMask returns the stored field
        // whether or not that bit is set.
        return (this.bitField & 1) != 0;
    }
    public final int getMask() {
        int i = this.mask;
        return i;
    }
    public final List<PageEntry> getPageList() {
        return this.page;
    }
    public final PageEntry getPage(int i) {
        return this.page.get(i);
    }
    public final int getPageCount() {
        return this.page.size();
    }
    public final List<SettingsProto> getItemsList() {
        return this.items;
    }
    public static CatalogMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public final int getItemsCount() {
        return this.items.size();
    }
    public static void setPage(CatalogMessage message, int i, PageEntry pageEntry) {
        // Calling getClass() on the argument throws NullPointerException for a null pageEntry
        // before the list is touched.
        pageEntry.getClass();
        // Lists start as emptyProtobufList, so a write must first swap in a mutable copy;
        // otherwise set would act on an immutable list.
        if (!(message.page.isMutable())) {
            message.page = GeneratedMessageLite.mutableCopy(message.page);
        }
        message.page.set(i, pageEntry);
    }
    public final SettingsProto getItems(int i) {
        return this.items.get(i);
    }
    public static void setItems(CatalogMessage message, int i, SettingsProto p1) {
        p1.getClass();
        if (!(message.items.isMutable())) {
            message.items = GeneratedMessageLite.mutableCopy(message.items);
        }
        message.items.set(i, p1);
    }
    @Override
    public final Object dynamicMethod(int i, Object o, Object o1) {
        int v0 = i - 1;
        // The argument is shifted down by one before dispatch: 1 yields byte 1, 3 the schema info,
        // 4 a new empty message, 5 a new builder and 6 the default instance, while 2 and any other
        // value yield null.
        switch(v0) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return GeneratedMessageLite.newMessageInfo(CatalogMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", PageEntry.class, "", SettingsProto.class, "", ""});
            }
            case 3: {
                return new CatalogMessage();
            }
            case 4: {
                return new CatalogBuilder(null);
            }
            case 5: {
                return CatalogMessage.DEFAULT_INSTANCE;
            }
        }
        return null;
    }
    static {
        // Registering ties the class to its default instance, so the runtime can find that
        // instance by class.
        CatalogMessage core = new CatalogMessage();
        DEFAULT_INSTANCE = core;
        GeneratedMessageLite.registerDefaultInstance(CatalogMessage.class, core);
    }
}
