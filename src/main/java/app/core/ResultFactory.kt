package app.core

/**
 * Turns a loaded DataResult into an Outcome: an error is a Failure, and a value that isEmpty
 * rejects is an Empty rather than a Success.
 */
object ResultFactory {

    @JvmStatic
    fun <T> create(result: DataResult<T>, isEmpty: (T?) -> Boolean): Outcome<T> = when (result) {
        is DataResult.DataSuccess<T> -> if (isEmpty(result.value)) Outcome.Empty(result.value) else Outcome.Success(result.value)
        is DataResult.DataError -> Outcome.Failure(result.error)
    }
}
