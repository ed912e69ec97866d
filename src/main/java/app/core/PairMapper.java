/*
 * A function that combines two strings into a single string.
 */
package app.core;

public interface PairMapper {
    String combine(String first, String second);
}
