/*
 * Two outcomes of checking a personal number, carrying no data.
 */
package by.st.bmobile.domain

enum class PhysIdNumValidationResult {
    INVALID_PERSONAL_NUMBER_FORMAT, EMPTY_ERROR_PERSONAL_NUMBER
}
