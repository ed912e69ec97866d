/*
 * Shared Gson helpers; fromJson logs parse failures and returns null instead of throwing.
 */
@file:JvmName("SerializationUtils")

package app.core

import com.google.gson.Gson

val gson = Gson()

fun <T> fromJson(json: String?, clazz: Class<T>): T? {
    return runCatching {
        gson.fromJson(json, clazz)
    }.onFailure { exception ->
        Log2.e(exception.message ?: "objectFromJson onFailure", TAG)
    }.getOrNull()
}

/**
 * Gson writes a null source as the text null.
 */
fun toJson(src: Any?): String {
    return gson.toJson(src)
}

private const val TAG = "SerializationUtils"
