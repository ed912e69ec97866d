/*
 * Two result constants with no payload, for comparison or when-matching.
 */
package by.st.bmobile.domain

enum class AnalyticValidationResult {
    EMPTY_DATA,
    INVALID_DICTIONARY_TYPE
}
