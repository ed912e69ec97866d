package app.core;

/**
 * This declares no members; implementing it only marks a type.
 */
public interface Marker {
}
