package app.core

/**
 * The account dictionary's pick (AccountSelectedEvent, which it posts on the session cache) under
 * the name the payment and deal screens subscribe to.
 */
typealias AccountEvent = AccountSelectedEvent
