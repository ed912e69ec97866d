/*
 * Two tests deciding whether a whole class, or a single reflected field, should be skipped.
 */
package app.core;

public interface ExclusionRule {
    boolean shouldSkipClass(Class<?> clazz);

    boolean shouldSkipField(ReflectedField reflectedField);
}
