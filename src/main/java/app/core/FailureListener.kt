package app.core

import com.tonyodev.fetch2core.Reason

/**
 * Declared as a fun interface, so a Kotlin lambda can be passed directly.
 */
fun interface FailureListener<T> {
    /**
     * Обработчик ошибки.
     * @param value - значение, к которому относится ошибка
     * @param reason - причина ошибки
     */
    fun onFailure(value:T,reason: Reason)
}
