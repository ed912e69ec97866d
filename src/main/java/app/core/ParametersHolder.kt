/*
 * Holds positional values passed as varargs and reads them by index, with an unchecked cast to the
 * caller's type.
 */
package app.core

import org.koin.core.error.NoParameterFoundException

/**
 *  Parameters holder
 */
class ParametersHolder internal constructor(vararg values: Any?){

    val values = values

    fun <T> first() : T = get(0)

    fun <T> second(): T = get(1)

    operator fun <T> get(i: Int): T {
        // An index past the end throws NoParameterFoundException. A wrong type only fails later,
        // where the value is used.
        if (values.size <= i) {
            throw NoParameterFoundException("Can't get parameter value #$i from $this")
        }
        return values[i] as T
    }

    /**
     * Returns the backing array itself, not a copy.
     */
    fun toArray(): Array<out Any?> = values

    companion object
}
