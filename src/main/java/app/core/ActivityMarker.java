package app.core;

/**
 * Marks the client screens (choose, add, edit) that run inside an open session.
 */
public interface ActivityMarker {
}
