/*
 * A value type that wraps a non-null encoding name. Two instances are equal exactly when their
 * names are equal strings, and forName just builds a new instance.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Кодировка, задаваемая именем
 */
public final class Encoding {

    public final String name;

    public Encoding(@NonNull String name) {
        // A null name fails here with NullPointerException, so equals, hashCode and toString can
        // use name without checks.
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    /**
     * Создаёт {@code Encoding} с именем {@code name}
     */
    public static Encoding forName(@NonNull String name) {
        return new Encoding(name);
    }

    /**
     * Возвращает имя кодировки
     */
    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Encoding)) {
            return false;
        }

        // The comparison is case-sensitive: forName("UTF-8") equals new Encoding("UTF-8") but not
        // new Encoding("utf-8").
        return name.equals(((Encoding) other).name);
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    @NonNull
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\""
                + "}";
    }
}
