package app.core;

/**
 * Marks the activities shown before login (the entry and fast-login screens and those opened
 * from them); they run without the idle timer.
 */
public interface SplashActivityMarker {
}
