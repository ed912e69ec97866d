package app.core;

/**
 * The answer to registering this device for pushes; only its success counts.
 */
public class PushResponse {
}
