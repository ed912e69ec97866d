/*
 * Gives the ListItem rows of confirmation lists a second name; no new type is made.
 */
package app.core

typealias ConfirmationItem = ListItem
