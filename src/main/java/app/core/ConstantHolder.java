/*
 * A final class with no fields and only an empty public constructor.
 */
package app.core;

public final class ConstantHolder {

    public ConstantHolder() {
    }
}
