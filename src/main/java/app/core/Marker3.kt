/*
 * Declares Marker3, an interface with no members.
 */
package app.core

interface Marker3
