/*
 * Iterates an array from front to back by index.
 */
package app.core

internal class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {

    private var position = 0

    override fun hasNext() = position < array.size

    override fun next(): T {
        try {
            return array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next leaves position unchanged.
            position--
            throw NoSuchElementException(e.message)
        }
    }
}
