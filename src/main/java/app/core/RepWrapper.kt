/*
 * Holds a ManagerSource in rep and implements ManagerRepository without members.
 */
package app.core

class RepWrapper(val rep: ManagerSource) : ManagerRepository
