/*
 * First-in, first-out queue stored in a circular array whose size is always a power of two (16,
 * then doubled). Indices wrap by masking with size - 1.
 */
package app.core

open class RingBuffer<T : Any> {
    @JvmField
    internal var buffer: Array<Any?> = arrayOfNulls<Any>(16)

    @JvmField
    internal var head: Int = 0

    @JvmField
    internal var tail: Int = 0

    val isEmpty: Boolean
        get() = head == tail

    /**
     * When tail wraps round onto head the array is full, so it grows at once; head == tail
     * therefore always means empty.
     */
    fun addLast(element: T) {
        buffer[tail] = element
        tail = (tail + 1) and (buffer.size - 1)
        if (tail == head) grow()
    }

    fun removeFirst(): T? {
        if (head == tail) return null
        val element = buffer[head]
        buffer[head] = null

        head = (head + 1) and (buffer.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

    /**
     * Doubles capacity and unrolls the ring. With size 16 and head 5, slots 5..15 move to 0..10
     * and slots 0..4 move to 11..15; then head becomes 0 and tail becomes 16.
     */
    fun grow() {
        val size = buffer.size
        val newBuffer = arrayOfNulls<Any>(size shl 1)
        buffer.copyInto(newBuffer, 0, head, size)
        buffer.copyInto(newBuffer, size - head, 0, head)

        buffer = newBuffer
        head = 0
        tail = size
    }
}
