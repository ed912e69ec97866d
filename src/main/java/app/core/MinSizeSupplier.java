/*
 * A singleton supplier whose get() reads a Flags field first and then returns
 * AppConfig.getMinSize() as an Object.
 */
package app.core;

public final class MinSizeSupplier implements Supplier2 {

    public static final Supplier2 INSTANCE = new MinSizeSupplier();

    @Override
    public final Object get() {
        // обращение к полю инициализирует класс Flags
        Flag<Long> flag = Flags.longFlag;
        return AppConfig.getMinSize();
    }
}
