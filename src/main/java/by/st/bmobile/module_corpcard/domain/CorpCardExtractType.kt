/*
 * Kinds of corporate card extract, each paired with an integer code.
 */
package by.st.bmobile.module_corpcard.domain

enum class CorpCardExtractType(val code: Int) {
    ENROLLMENT(1),
    RECKONING(-1)
}
