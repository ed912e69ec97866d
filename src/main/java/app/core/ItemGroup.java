/*
 * AutoValue value type holding a non-null list of GroupItem; the generated AutoValue_ItemGroup
 * supplies the constructor, equals, hashCode and toString. createDefault builds a JsonFormatter
 * configured by JsonConfigurator that skips null values.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemGroup {

    @NonNull
    public abstract List<GroupItem> getItems();

    @NonNull
    public static ItemGroup create(@NonNull List<GroupItem> items) {
        return new AutoValue_ItemGroup(items);
    }

    @NonNull
    public static JsonFormatter createDefault() {
        return new JsonEncoder().configure(JsonConfigurator.INSTANCE).setIgnoreNullValues(true).createFormatter();
    }
}
