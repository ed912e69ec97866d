/*
 * Implements Marker with no members of its own and cannot be subclassed.
 */
package app.core;

public final class EmptyMarker implements Marker {
}
