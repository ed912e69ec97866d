/*
 * Static Gson helpers for turning JSON into objects and objects back into JSON. Each call creates
 * a new Gson, and the option variants first register each JsonOption's key and value as a type
 * adapter. Every parse method catches JsonSyntaxException, prints its stack trace and returns
 * null, so callers must handle a null result for malformed input.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {
    @Nullable
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return new GsonBuilder().create().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> cls, List<JsonOption> options) throws JsonSyntaxException {
        return fromJsonWithOptions(json, cls, options);
    }

    @Nullable
    public static <T> T fromJsonWithOptions(String json, Class<T> cls, List<JsonOption> options) throws JsonSyntaxException {
        GsonBuilder builder = new GsonBuilder();

        // Null or empty options leave a plain builder, so parsing behaves like fromJson(json,
        // cls).
        if (options != null && !options.isEmpty()) {
            for (JsonOption option : options) {
                builder.registerTypeAdapter(option.getKey(), option.getValue());
            }
        }

        try {
            Gson builderGson = builder.create();
            return builderGson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static <T> T fromJsonType(String json, Type cls, List<JsonOption> options) throws JsonSyntaxException {
        GsonBuilder builder = new GsonBuilder();

        if (options != null && !options.isEmpty()) {
            for (JsonOption option : options) {
                builder.registerTypeAdapter(option.getKey(), option.getValue());
            }
        }

        try {
            Gson builderGson = builder.create();
            return builderGson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses a default Gson with no registered adapters, so the options used for parsing do not
     * apply when serializing.
     */
    public static String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }
}
