package app.core;

/**
 * Encapsulates type based lookups for descriptors and message info.
 */
public interface TypeLookup {
    FieldMeta findDescriptor(Class<?> clazz);

    boolean isSupported(Class<?> cls);
}
