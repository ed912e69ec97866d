package app.core;

/**
 * An event that an EventDispatcher prepares and then sends.
 */
public interface EventRequest2 {
}
