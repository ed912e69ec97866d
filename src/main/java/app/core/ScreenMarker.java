package app.core;

/**
 * Marks the screen that logs in to one client of the list (EnterClientActivity).
 */
public interface ScreenMarker {
}
