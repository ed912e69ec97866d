package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the type arguments that a subclass gives to a generic superclass.
 */
public final class GenericTypes {

    private GenericTypes() {
    }

    /**
     * The class that {@code subclass} binds to the type parameter number {@code index} of
     * {@code generic} (one of its superclasses). Type variables of the classes in between are
     * followed down to the subclass, so for {@code class A extends B<Foo>} and
     * {@code class B<T> extends XmlListParser<T>}, resolveArgument(A.class, XmlListParser.class, 0)
     * gives Foo.
     *
     * @throws IllegalArgumentException when generic is not a superclass of subclass or the
     *                                  argument is not bound to a class
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> resolveArgument(Class<?> subclass, Class<?> generic, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = subclass;
        while (current != null && current != generic) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = superClass.getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    while (argument instanceof TypeVariable && bound.containsKey(argument)) {
                        argument = bound.get(argument);
                    }
                    bound.put(variables[i], argument);
                }
            }
            current = superClass;
        }
        if (current == null) {
            throw new IllegalArgumentException(generic.getName() + " is not a superclass of " + subclass.getName());
        }
        Type argument = bound.get(generic.getTypeParameters()[index]);
        Class<?> result = toClass(argument);
        if (result == null) {
            throw new IllegalArgumentException("Type argument " + index + " of " + generic.getName()
                    + " is not bound to a class in " + subclass.getName());
        }
        return (Class<T>) result;
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return toClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = toClass(((GenericArrayType) type).getGenericComponentType());
            return component == null ? null : java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return null;
    }
}
