/*
 * Declares an empty marker interface, with no methods, that EventBus implements.
 */
package app.core;

public interface EventBusMarker {}
