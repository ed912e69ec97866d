package app.core;

/**
 * A dialog or error action with no arguments; it is a Callback3, so it goes wherever one does.
 */
public interface ActionCallback extends Callback3 {
}
