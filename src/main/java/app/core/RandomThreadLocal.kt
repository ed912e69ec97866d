/*
 * Thread-local that creates a new Random the first time each thread reads it.
 */
package app.core

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
