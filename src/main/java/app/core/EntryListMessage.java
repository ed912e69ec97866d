/*
 * A protobuf-lite message with a name, start and end times, a count and a repeated list of
 * ItemProto entries. The static helpers change a given instance. The scalar setters record
 * presence in bitField. Every list edit except clearing first calls ensureEntriesMutable, so the
 * shared immutable empty list is copied before it changes. The runtime drives instance creation,
 * builder creation and schema lookup through dynamicMethod.
 */
package app.core;

import java.util.List;

public final class EntryListMessage extends GeneratedMessageLite<EntryListMessage, ListMessageBuilder2> implements MessageLiteProvider {
    private static final EntryListMessage DEFAULT_INSTANCE = new EntryListMessage();
    /**
     * Presence bits: 1 name, 2 start time, 4 end time, 8 count. The has-methods test these so that
     * an unset field and a field set to zero can be told apart.
     */
    private int bitField;
    private long startTime;
    private long endTime;
    private int count;
    /**
     * Starts as the shared empty list, which must be copied before any element is added.
     */
    private ProtoList<ItemProto> entries = GeneratedMessageLite.emptyProtobufList();
    private String name = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(EntryListMessage.class, DEFAULT_INSTANCE);
    }

    public static ListMessageBuilder2 newBuilder() {
        // The cast holds because dynamicMethod returns a ListMessageBuilder2 when the runtime asks
        // for a builder.
        return (ListMessageBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemProto.class, "", "", "", ""});
            case 3:
                return new EntryListMessage();
            case 4:
                return new ListMessageBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final ItemProto getEntries(int i) {
        return this.entries.get(i);
    }

    public static EntryListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEntry(EntryListMessage entryListMessage, int i, ItemProto itemProto) {
        // getClass() serves as a null check, throwing NullPointerException before the list is
        // touched. An index outside the list throws on set.
        itemProto.getClass();
        entryListMessage.ensureEntriesMutable();
        entryListMessage.entries.set(i, itemProto);
    }

    public static void addEntry(EntryListMessage entryListMessage, ItemProto itemProto) {
        itemProto.getClass();
        entryListMessage.ensureEntriesMutable();
        entryListMessage.entries.add(itemProto);
    }

    public static void addAllEntries(EntryListMessage entryListMessage, Iterable iterable) {
        entryListMessage.ensureEntriesMutable();
        // Elements are appended after the existing entries, in iteration order.
        CollectionUtils.addAll(iterable, entryListMessage.entries);
    }

    public static void clearEntries(EntryListMessage entryListMessage) {
        // Swapping in the empty list, instead of clearing in place, needs no mutable copy first.
        entryListMessage.entries = GeneratedMessageLite.emptyProtobufList();
    }

    public static void removeEntry(EntryListMessage entryListMessage, int i) {
        entryListMessage.ensureEntriesMutable();
        // Later entries shift down by one; an index outside the list throws.
        entryListMessage.entries.remove(i);
    }

    public static void setName(EntryListMessage entryListMessage, String str) {
        str.getClass();
        // The presence bit is set for any non-null name.
        entryListMessage.bitField |= 1;
        entryListMessage.name = str;
    }

    public static void setStartTime(EntryListMessage entryListMessage, long j) {
        entryListMessage.bitField |= 2;
        entryListMessage.startTime = j;
    }

    public static void setEndTime(EntryListMessage entryListMessage, long j) {
        entryListMessage.bitField |= 4;
        entryListMessage.endTime = j;
    }

    public final boolean hasStartTime() {
        return (this.bitField & 2) != 0;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the field itself. Helpers that copy or replace the list leave a reference taken
     * earlier pointing at the old list.
     */
    public final List<ItemProto> getEntriesList() {
        return this.entries;
    }

    public final String getName() {
        return this.name;
    }

    public final void ensureEntriesMutable() {
        ProtoList<ItemProto> protoList = this.entries;
        // Only a list that is not mutable is copied, so a run of edits pays for the copy at most
        // once.
        if (!protoList.isMutable()) {
            this.entries = GeneratedMessageLite.mutableCopy(protoList);
        }
    }
}
