/*
 * Shared ConfigSource instance that adds no members, so it relies only on the interface's default
 * methods.
 */
package app.core;

public final class DefaultFactory implements ConfigSource {
    public static final ConfigSource INSTANCE = new DefaultFactory();
}
