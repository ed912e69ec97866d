/*
 * Appends one element of any type to an Appendable, choosing the conversion by what the element
 * is.
 */
package app.core

fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence?)?) {
    // A non-null transform always wins; otherwise null and CharSequence go in directly (Appendable
    // writes null as "null"), a Char as one character, and anything else via toString.
    when {
        transform != null -> append(transform.invoke(element))
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
