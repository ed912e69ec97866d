/*
 * Returns a new HashSeed built from fixed arguments on each call.
 */
package app.core

object HashSeedFactory {

    @JvmStatic
    fun createSeed(): HashSeed = HashSeed(1, 4, 31)

}
