package app.core

/**
 * True only for Documents.Success; null and every other subtype give false.
 */
fun isSuccess(result: Documents?): Boolean {
    return result is Documents.Success
}
