/*
 * Reflection helpers: one tests whether a Type is a primitive class, the other maps each primitive
 * class, void included, to its wrapper class.
 */
package app.core;

import java.lang.reflect.Type;

public final class Primitives {
    public static boolean isPrimitiveClass(Type type) {
        // Only a raw Class can be primitive, so parameterized and other Type forms give false.
        return (type instanceof Class) && ((Class) type).isPrimitive();
    }

    /**
     * Compares by identity against each TYPE constant: int.class gives Integer.class, and any
     * class that is not primitive, such as String, comes back unchanged.
     */
    public static <T> Class<T> toBoxedClass(Class<T> cls) {
        if (cls == Integer.TYPE) {
            return (Class<T>) Integer.class;
        }
        if (cls == Float.TYPE) {
            return (Class<T>) Float.class;
        }
        if (cls == Byte.TYPE) {
            return (Class<T>) Byte.class;
        }
        if (cls == Double.TYPE) {
            return (Class<T>) Double.class;
        }
        if (cls == Long.TYPE) {
            return (Class<T>) Long.class;
        }
        if (cls == Character.TYPE) {
            return (Class<T>) Character.class;
        }
        if (cls == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        }
        if (cls == Short.TYPE) {
            return (Class<T>) Short.class;
        }
        if (cls == Void.TYPE) {
            return (Class<T>) Void.class;
        }
        return cls;
    }
}
