/*
 * Interface with no members, only an empty companion object that extensions can target.
 */
package app.core

interface InstanceHolder {
    companion object
}
