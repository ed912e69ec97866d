package app.core;

import java.lang.reflect.Type;

/**
 * One entry of the Gson set-up a request parses its answer with: the type and the adapter
 * (a JsonDeserializer, JsonSerializer, TypeAdapter or InstanceCreator) that Gson uses for it.
 */
public class JsonOption {

    private final Type key;
    private final Object value;

    public JsonOption(Type key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Type getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
