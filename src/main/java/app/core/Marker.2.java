package app.core;

/**
 * No fields or methods; useful only as a type.
 */
public final class Marker
{
}
