/*
 * Wraps a Java class as a class container for use when Kotlin reflection is unavailable. Equality
 * and hash use only the wrapped class.
 */
package app.core

/**
 *  Класс-обертка над Java-классом на случай, если рефлексия Котлина недоступна
 */
internal class ReflectionClassHolder(
    private val javaClass: Class<*>,
    val moduleName: String
) : ClassContainer {
    override fun getJavaClass(): Class<*> = javaClass

    /**
     * moduleName is ignored here, so holders of the same class with different module names are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ReflectionClassHolder && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String =
        "$javaClass (Kotlin reflection is not available)"
}
