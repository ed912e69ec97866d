/*
 * Clock backed by System.nanoTime, which is monotonic but has no fixed origin.
 */
package app.core

object NanoClock : Clock() {
    override fun nowNanos(): Long {
        return System.nanoTime()
    }
}
