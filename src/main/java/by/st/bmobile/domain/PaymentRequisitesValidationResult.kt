package by.st.bmobile.domain

/**
 * Результат валидации реквизитов платежа.
 */
enum class PaymentRequisitesValidationResult {
    /**
     * No success constant exists here; each value names a failure.
     */
    EMPTY_DATA,

    INVALID_FORMAT
}
