package app.core;

/**
 * This declares no members; implementing it only marks a type.
 * No fields or methods; useful only as a type.
 */
public interface Marker {
}
