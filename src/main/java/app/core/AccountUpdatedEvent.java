package app.core;

/**
 * Posted on the session cache when the stored accounts changed on the device (their order or
 * visibility), so the screens that show accounts read them again.
 */
public class AccountUpdatedEvent {
}
