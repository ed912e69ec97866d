/*
 * Logger at ERROR level whose displayMessage discards every message it receives.
 */
package app.core

import org.koin.core.logger.Level

class ErrorLogger2 : BaseLogger(Level.ERROR) {
    override fun displayMessage(level: Level, message: String) {}
}
