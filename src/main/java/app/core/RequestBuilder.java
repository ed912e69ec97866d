/*
 * Mutable builder for RequestProto in the protobuf-lite style. It keeps a working RequestProto
 * instance, starting from RequestProto's default instance. Every mutator checks isBuilt; if it is
 * set, the mutator calls copyOnWrite and clears the flag, then delegates to a static RequestProto
 * method that takes the working instance. Getters read the working instance directly and skip that
 * check. Arguments given as builders are built on the spot and cast to the stored message type.
 * Any new mutator must repeat the isBuilt check before touching the instance.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class RequestBuilder extends GeneratedMessageBuilder<RequestProto, RequestBuilder> implements MessageLiteProvider {
    /**
     * The no-argument constructor and the ConstructorTag one both begin from
     * RequestProto.getDefaultInstance(), so a fresh builder reads default values until something
     * is set.
     */
    public RequestBuilder() {
        super(RequestProto.getDefaultInstance());
    }

    /**
     * setTimeoutMillis shows the shape most setters here share: a copy check, one RequestProto
     * static call, then return this for chaining.
     */
    public RequestBuilder setTimeoutMillis(long value) {
        // isBuilt, inherited, marks that the working instance may already be shared as a built
        // message. copyOnWrite runs first so that message keeps its values, and clearing the flag
        // lets the following mutators write in place. For example, calling build, then
        // setSessionId and setNonce, copies once, on setSessionId.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // The change is applied by a static RequestProto method given the working instance, so the
        // copy step above must come first or the built message would change too.
        RequestProto.setTimeoutMillis((RequestProto) instance, value);
        return this;
    }

    /**
     * Getters skip the isBuilt check because reading does not need a private copy of the instance.
     */
    public long getCreatedAt() {
        return ((RequestProto) instance).getCreatedAt();
    }

    public RequestBuilder setSessionId(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setSessionId((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setRetryDelay(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setRetryDelay((RequestProto) instance, value);
        return this;
    }

    /**
     * Clearing counts as a change, so it goes through the same copy step as a set before
     * RequestProto.clearSessionId runs.
     */
    public RequestBuilder clearSessionId() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearSessionId((RequestProto) instance);
        return this;
    }

    /**
     * The long is passed on unchecked; zero or negative values reach RequestProto as given.
     */
    public RequestBuilder setMaxAttempts(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setMaxAttempts((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setEnabled(boolean value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setEnabled((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder clearMaxAttempts() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearMaxAttempts((RequestProto) instance);
        return this;
    }

    /**
     * clearEnabled pairs with setEnabled: both copy first, then call the matching RequestProto
     * static.
     */
    public RequestBuilder clearEnabled() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearEnabled((RequestProto) instance);
        return this;
    }

    /**
     * String values, null included, go to RequestProto.setDeviceId with no check here.
     */
    public RequestBuilder setDeviceId(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setDeviceId((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setNonce(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setNonce((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder clearDeviceId() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearDeviceId((RequestProto) instance);
        return this;
    }

    public RequestBuilder clearNonce() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearNonce((RequestProto) instance);
        return this;
    }

    /**
     * The long is passed through with no ordering check against setStartTime, setEndTime or
     * setCreatedAt.
     */
    public RequestBuilder setExpiresAt(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setExpiresAt((RequestProto) instance, value);
        return this;
    }

    /**
     * setStatusCode, setFormat, setPriority, setLimit, setTtl and setDepth forward their int
     * unchanged; this builder applies no range rule to them.
     */
    public RequestBuilder setStatusCode(int value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setStatusCode((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setLocale(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setLocale((RequestProto) instance, value);
        return this;
    }

    /**
     * clearLocale and setLocale both act on the working instance, so getLocale below sees
     * whichever call came last.
     */
    public RequestBuilder clearLocale() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearLocale((RequestProto) instance);
        return this;
    }

    /**
     * Reads the working instance, so the value reflects setLocale or clearLocale even before
     * build.
     */
    public String getLocale() {
        return ((RequestProto) instance).getLocale();
    }

    public RequestBuilder setToken(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setToken((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setVerified(boolean value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setVerified((RequestProto) instance, value);
        return this;
    }

    /**
     * The Iterable is passed whole to RequestProto after one copy check, rather than one check per
     * element.
     */
    public RequestBuilder addAllItems(Iterable<? extends Item> values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addAllItems((RequestProto) instance, values);
        return this;
    }

    public RequestBuilder clearItems() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearItems((RequestProto) instance);
        return this;
    }

    public RequestBuilder setFormat(int value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setFormat((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setTag(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setTag((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setPriority(int value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setPriority((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder clearPriority() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearPriority((RequestProto) instance);
        return this;
    }

    /**
     * setStartTime and setEndTime are independent; nothing here keeps start before end, so callers
     * must order the two values themselves.
     */
    public RequestBuilder setStartTime(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setStartTime((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setEndTime(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setEndTime((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setOwner(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto proto = (RequestProto) instance;
        int fieldNumber = RequestProto.OWNER_FIELD_NUMBER;
        throw null;
    }

    public RequestBuilder clearEndTime() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearEndTime((RequestProto) instance);
        return this;
    }

    public RequestBuilder setLimit(int value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setLimit((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setAppName(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setAppName((RequestProto) instance, value);
        return this;
    }

    /**
     * The passed builder is built and cast to ConfigMessage after the copy step. If its build
     * returns another type, the cast throws ClassCastException with the copy already made and
     * isBuilt already false.
     */
    public RequestBuilder setAccount(MessageBuilder2 builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setAccount((RequestProto) instance, (ConfigMessage) builder.build());
        return this;
    }

    /**
     * Codes arrive as boxed Integers and go to RequestProto in a single batch call.
     */
    public RequestBuilder addAllCodes(Iterable<? extends Integer> values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addAllCodes((RequestProto) instance, values);
        return this;
    }

    public RequestBuilder setCreatedAt(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setCreatedAt((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setUpdatedAt(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setUpdatedAt((RequestProto) instance, value);
        return this;
    }

    public String getTitle() {
        return ((RequestProto) instance).getTitle();
    }

    public RequestBuilder setTitle(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setTitle((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setSubtitle(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setSubtitle((RequestProto) instance, value);
        return this;
    }

    /**
     * The list is wrapped read-only, so writes through it throw UnsupportedOperationException.
     * Changes must go through addRecord, setRecord, removeRecord or clearRecords, which run the
     * copy check.
     */
    public List<EntryListMessage> getRecordsList() {
        return Collections.unmodifiableList(((RequestProto) instance).getRecordsList());
    }

    public int getRecordsCount() {
        return ((RequestProto) instance).getRecordsCount();
    }

    /**
     * Index i is passed straight through; this builder does no range check of its own.
     */
    public EntryListMessage getRecord(int i) {
        return ((RequestProto) instance).getRecord(i);
    }

    /**
     * Builds the ListMessageBuilder2 after the copy step and stores the result, cast to
     * EntryListMessage, at index i.
     */
    public RequestBuilder setRecord(int i, ListMessageBuilder2 builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setRecord((RequestProto) instance, i, (EntryListMessage) builder.build());
        return this;
    }

    /**
     * Appends the built value of the builder; this method keeps no reference to the builder
     * itself.
     */
    public RequestBuilder addRecord(ListMessageBuilder2 builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addRecord((RequestProto) instance, (EntryListMessage) builder.build());
        return this;
    }

    /**
     * Unlike addRecord, takes already built EntryListMessage values and passes the whole Iterable
     * in one call.
     */
    public RequestBuilder addAllRecords(Iterable<? extends EntryListMessage> values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addAllRecords((RequestProto) instance, values);
        return this;
    }

    public RequestBuilder clearRecords() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.clearRecords((RequestProto) instance);
        return this;
    }

    /**
     * Removal by index also copies first; whether the index is valid is left to
     * RequestProto.removeRecord.
     */
    public RequestBuilder removeRecord(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.removeRecord((RequestProto) instance, i);
        return this;
    }

    /**
     * Same read-only wrapping as getRecordsList, applied to the list of ProtoRecord entries.
     */
    public List<ProtoRecord> getEntriesList() {
        return Collections.unmodifiableList(((RequestProto) instance).getEntriesList());
    }

    public RequestBuilder setPlatform(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setPlatform((RequestProto) instance, value);
        return this;
    }

    public int getEntriesCount() {
        return ((RequestProto) instance).getEntriesCount();
    }

    public RequestBuilder setOrigin(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setOrigin((RequestProto) instance, value);
        return this;
    }

    /**
     * Like getRecord, reads the working instance with no range check here.
     */
    public ProtoRecord getEntry(int i) {
        return ((RequestProto) instance).getEntry(i);
    }

    public RequestBuilder setHost(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setHost((RequestProto) instance, value);
        return this;
    }

    /**
     * Unlike setRecord, takes a ready ProtoRecord instead of a builder.
     */
    public RequestBuilder setEntry(int i, ProtoRecord record) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setEntry((RequestProto) instance, i, record);
        return this;
    }

    public RequestBuilder setPath(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setPath((RequestProto) instance, value);
        return this;
    }

    /**
     * Two addEntry overloads exist; this one stores the given ProtoRecord directly.
     */
    public RequestBuilder addEntry(ProtoRecord record) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addEntry((RequestProto) instance, record);
        return this;
    }

    public RequestBuilder setTtl(int value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setTtl((RequestProto) instance, value);
        return this;
    }

    /**
     * This overload builds the ProfileMessage and casts the result to ProtoRecord, ending in the
     * same RequestProto.addEntry call as the overload above. A build result of another type throws
     * ClassCastException after the copy step.
     */
    public RequestBuilder addEntry(ProfileMessage builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addEntry((RequestProto) instance, (ProtoRecord) builder.build());
        return this;
    }

    public RequestBuilder setQuery(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setQuery((RequestProto) instance, value);
        return this;
    }

    /**
     * Batch form of addEntry for ready ProtoRecord values, with one copy check for the whole
     * Iterable.
     */
    public RequestBuilder addAllEntries(Iterable<? extends ProtoRecord> iterable) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.addAllEntries((RequestProto) instance, iterable);
        return this;
    }

    public String getQuery() {
        return ((RequestProto) instance).getQuery();
    }

    public RequestBuilder setDepth(int value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setDepth((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setBody(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setBody((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setVersion(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setVersion((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setHeader(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setHeader((RequestProto) instance, value);
        return this;
    }

    /**
     * Returns what setVersion last stored on the working instance.
     */
    public long getVersion() {
        return ((RequestProto) instance).getVersion();
    }

    public RequestBuilder setTimestamp(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setTimestamp((RequestProto) instance, value);
        return this;
    }

    public RequestBuilder setSequence(long value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RequestProto.setSequence((RequestProto) instance, value);
        return this;
    }

    /**
     * Begins from the same default instance as the no-argument constructor.
     */
    public RequestBuilder(ConstructorTag tag) {
        super(RequestProto.getDefaultInstance());
    }
}
