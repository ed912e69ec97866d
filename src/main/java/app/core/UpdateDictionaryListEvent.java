package app.core;

/**
 * Tells the open dictionary lists to load their entries again.
 */
public class UpdateDictionaryListEvent {
}
