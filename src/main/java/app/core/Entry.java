/*
 * Holds one record with optional fields. Each field has a presence bit in zza: 0x1 event time, 0x2
 * label, 0x4 note, 0x8 updated-at, 0x20 ratio. Static setters set the bit and store the value,
 * clear methods drop the bit and reset the value, and has methods test the bit. The shared default
 * instance is registered with fh0 when the class loads, and v dispatches numbered requests to it.
 */
package app.core;

import app.core.fh0;
import app.core.hi0;

public final class Entry
        extends fh0<Entry, EntryBuilder>
        implements hi0 {
    private static final Entry DEFAULT_INSTANCE = new Entry();
    private long zzh;
    private double zzj;
    private float zzi;
    private String zzg = "";
    private long zze;
    private String zzf = "";
    /**
     * Presence bitmask; a field counts as set only while its bit is on, whatever value it holds.
     */
    private int zza;

    public static Entry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEventTime(Entry entry, long value) {
        entry.zza |= 0x1;
        entry.zze = value;
    }

    public final boolean hasRatio() {
        return (this.zza & 0x20) != 0;
    }

    public final double getRatio() {
        return this.zzj;
    }

    public static void setRatio(Entry entry, double value) {
        entry.zza |= 0x20;
        entry.zzj = value;
    }

    public static void clearRatio(Entry entry) {
        entry.zza &= ~0x20;
        entry.zzj = 0.0;
    }

    public static void setLabel(Entry entry, String value) {
        // Throws NullPointerException on null before the bit or field changes, so a null label is
        // never recorded.
        value.getClass();
        entry.zza |= 0x2;
        entry.zzf = value;
    }

    public final String getLabel() {
        return this.zzf;
    }

    public final boolean hasUpdatedAt() {
        return (this.zza & 0x8) != 0;
    }

    public final long getUpdatedAt() {
        return this.zzh;
    }

    public final boolean hasNote() {
        return (this.zza & 0x4) != 0;
    }

    public static void clearUpdatedAt(Entry entry) {
        entry.zza &= ~0x8;
        entry.zzh = 0L;
    }

    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // Example: method 1 returns the byte 1, 3 the field table, 4 a new Entry, 5 a new builder
        // and 6 the default instance; 2 and any other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"", "", "", "", "", "", ""};
                return fh0.u(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new Entry();
            case 4:
                return new EntryBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static void setUpdatedAt(Entry entry, long value) {
        entry.zza |= 0x8;
        entry.zzh = value;
    }

    public final String getNote() {
        return this.zzg;
    }

    public static void setNote(Entry entry, String value) {
        value.getClass();
        entry.zza |= 0x4;
        entry.zzg = value;
    }

    public static void clearNote(Entry entry) {
        entry.zza &= ~0x4;
        // Resets to the default instance's note, so a cleared note reads the same as one never
        // set.
        entry.zzg = DEFAULT_INSTANCE.zzg;
    }

    public final long getEventTime() {
        return this.zze;
    }

    public Entry() {
    }

    public static EntryBuilder newBuilder() {
        return (EntryBuilder) DEFAULT_INSTANCE.q();
    }

    static {
        fh0.t(Entry.class, DEFAULT_INSTANCE);
    }

    public final boolean hasEventTime() {
        return (this.zza & 0x1) != 0;
    }
}
