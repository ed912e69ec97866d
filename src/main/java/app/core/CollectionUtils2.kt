package app.core

import java.util.Arrays
import java.util.Collections

/**
 *  Возвращает массив как Array<Any?> без копирования, только если это vararg-массив типа Array<Any?>, иначе копирует его
 */
fun <T> Array<T>.copyToArrayOfAny(isVarargs:Boolean): Array<Any?> =
    if (isVarargs && this.javaClass == Array<Any?>::class.java)
        /**
         * The caller's array is shared, so later writes through either reference are visible to
         * both.
         */
        this as Array<Any?>
    else
        Arrays.copyOf(this, size, Array<Any?>::class.java)

public fun <T> singletonList(element: T): List<T> = Collections.singletonList<T>(element)
