package by.st.bmobile.payment_val_rus_nonresident

import app.core.AnalyticItemEntity
import app.core.h81

/**
 * Subclassing fixes AnalyticItemEntity as a type argument readable at runtime.
 */
internal class GeneralTypeToken: h81<AnalyticItemEntity>()
