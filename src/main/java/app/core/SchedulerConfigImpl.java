/*
 * Holds a scheduler configuration as a pair of a FileStore and a map keyed by Priority, and the
 * constructor rejects null for either one. e returns the FileStore and h returns the map.
 * Equality, hash and string form use only these two values, so this object equals any
 * SchedulerConfig whose e and h match.
 */
package app.core;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Map;
import java.util.Objects;

public final class SchedulerConfigImpl extends SchedulerConfig {
    public final FileStore clock;
    public final Map<Priority, SchedulerConfig.b> values;

    public SchedulerConfigImpl(FileStore clock, Map<Priority, SchedulerConfig.b> values) {
        Objects.requireNonNull(clock, "Null clock");
        this.clock = clock;
        Objects.requireNonNull(values, "Null values");
        this.values = values;
    }

    @Override
    public FileStore e() {
        return this.clock;
    }

    @Override
    public Map<Priority, SchedulerConfig.b> h() {
        return this.values;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig other = (SchedulerConfig) obj;
        if (!(this.clock.equals(other.e()) && this.values.equals(other.h()))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the two field hashes with the constant 1000003 by XOR and
        // multiplication; overflow wraps in int arithmetic.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
