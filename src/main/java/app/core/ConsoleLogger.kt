/*
 * Koin logger that prints to stderr for ERROR and above and to stdout otherwise.
 */
package app.core

import org.koin.core.logger.Level

class ConsoleLogger(level : Level) : BaseLogger(level) {

    override fun display(level : Level, msg : String) {
        val stream = if (level >= Level.ERROR) System.err else System.out
        // Messages below this.level are dropped.
        if (this.level <= level) {
            stream.println("[$level] [Koin] $msg")
        }
    }
}
