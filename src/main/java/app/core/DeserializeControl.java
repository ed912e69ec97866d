package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a bean that the JSON reading and writing take part in, as gson's Expose does:
 * both default to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DeserializeControl {
    boolean serialize() default true;

    boolean deserialize() default true;
}
