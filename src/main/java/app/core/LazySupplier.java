package app.core;

/**
 * Computes the value of the wrapped supplier once, on first access, and then drops the supplier.
 */
public class LazySupplier<T> implements Supplier3<T>  {

    // Marks a value that has not been computed yet.
    public static final Object NOT_SET = new Object();

    public volatile Object value = NOT_SET;
    public volatile Supplier3<T> supplier;

    public LazySupplier(Supplier3<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public T get() {
        // Reads the volatile field once; the locked second read decides whether the supplier still
        // has to run.
        Object val = value;
        Object notSet = NOT_SET;
        if (val == notSet) {
            synchronized (this) {
                val = value;
                if (val == notSet) {
                    val = supplier.get();
                    value = val;
                    // The supplier is only used while value is still NOT_SET, so it can be
                    // released here.
                    supplier = null;
                }
            }
        }
        return (T) val;
    }
}
