package app.core;

/**
 * Whether a number is one of the values of an enumeration.
 */
public interface EnumValidator {
    boolean isValid(int value);
}
