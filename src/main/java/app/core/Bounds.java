package app.core;

/**
 * The space a Layer measures itself in (Layer.measure).
 */
public class Bounds {
}
