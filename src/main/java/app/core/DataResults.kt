package app.core

/**
 * A success whose value isEmpty calls empty becomes Outcome.Empty, any other success
 * Outcome.Success; an error becomes Outcome.Failure.
 */
fun <T> toOutcome(result: DataResult<T>, isEmpty: (T) -> Boolean): Outcome<T> = when (result) {
    is DataResult.DataSuccess -> if (isEmpty(result.value)) Outcome.Empty(result.value) else Outcome.Success(result.value)
    is DataResult.DataError -> Outcome.Failure(result.error)
}

/**
 * The value of a success; null for an error.
 */
fun <T> getOrNull(result: DataResult<T>): T? = (result as? DataResult.DataSuccess)?.value
