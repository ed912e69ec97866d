package app.core;

/**
 * Posted on the session bus when the main screen is refreshed: every home module reloads.
 */
public class ModuleUpdatedEvent {
}
