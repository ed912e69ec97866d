/*
 * Wraps a fixed value as a ValueFunction. Applying it resolves the value against the given
 * ComponentProvider through ValueUtils.
 */
package app.core;

public final class ValueHolder implements ValueFunction {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public static ValueFunction of(Object value) {
        return new ValueHolder(value);
    }

    @Override
    public Object apply(ComponentProvider componentProvider) {
        return ValueUtils.resolve(value, componentProvider);
    }
}
