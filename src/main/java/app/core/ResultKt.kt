/*
 * Tells whether a possibly null Documents value is a success.
 */
package app.core

import app.core.Result2 as Documents

/**
 * Only a Documents.Success instance gives true; null and any other subtype give false.
 */
fun Documents?.isSuccess(): Boolean {
    return this is Documents.Success
}
