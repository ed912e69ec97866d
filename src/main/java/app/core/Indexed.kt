/*
 * Declares a mutable index and an optional NodeOwner link for implementers.
 */
package app.core

interface Indexed {

	public var index: Int

	public var node: NodeOwner<*>?

}
