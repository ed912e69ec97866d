/*
 * Exposes a Manager as a ManagerSource by holding it in a read-only property.
 */
package app.core

class ManagerWrapper(val manager: Manager) : ManagerSource
