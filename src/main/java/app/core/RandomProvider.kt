/*
 * Random source that gives each thread its own Random through a thread-local.
 */
package app.core

import java.util.Random

class RandomProvider : RandomSource() {
    private val storage = RandomThreadLocal()

    override val random: Random
        get() = storage.get()
}
