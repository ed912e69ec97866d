package app.core

import quavavel.MBAccount

/**
 * Posted on the session cache when an account is picked in the account dictionary.
 */
class AccountEvent(val account: MBAccount)
