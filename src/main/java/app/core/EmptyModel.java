package app.core;

/**
 * A class with no fields or methods of its own, so its instances carry no state.
 */
public class EmptyModel {
}
