/*
 * A marker interface with no methods, typed by a TaggedMarker subtype.
 */
package app.core;

public interface TypedConverter<T extends TaggedMarker> {
}
