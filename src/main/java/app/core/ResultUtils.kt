package app.core

/**
 * Reads an Outcome from Java and Kotlin alike.
 */
object ResultUtils {

    @JvmStatic
    fun isSuccess(result: Outcome<*>): Boolean = result is Outcome.Success

    /** The value of a Success, else null. */
    @JvmStatic
    fun <T> getData(result: Outcome<T>): T? = (result as? Outcome.Success<T>)?.value

    /** The value of a Success or an Empty, else null. */
    @JvmStatic
    fun <T> dataOrNull(result: Outcome<T>): T? = when (result) {
        is Outcome.Success<T> -> result.value
        is Outcome.Empty<T> -> result.value
        is Outcome.Failure -> null
    }
}

/** The value of a Success or an Empty; null for a Failure. */
fun <T> Outcome<T>.unwrap(): T? = ResultUtils.dataOrNull(this)
