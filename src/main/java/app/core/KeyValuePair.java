/*
 * An immutable pair of key and value strings. of() builds the AutoValue-generated subclass, which
 * supplies equals, hashCode and toString.
 */
package app.core;

import com.google.auto.value.AutoValue;

/**
 * Generic data holder. Provides immutability.
 */
@AutoValue
public abstract class KeyValuePair {

    public static KeyValuePair of(String key, String value) {
        return new AutoValue_KeyValuePair(key, value);
    }

    public abstract String getKey();

    public abstract String getValue();

}
