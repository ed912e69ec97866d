package app.core;

/**
 * Maps a message class to its TypeSchema.
 */
public interface SchemaFactory {
    <T> TypeSchema<T> getSchema(Class<T> cls);
}
