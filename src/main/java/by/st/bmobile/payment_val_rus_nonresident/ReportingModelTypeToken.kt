package by.st.bmobile.payment_val_rus_nonresident

import app.core.h81

/**
 * Subclassing fixes MandatoryReportingModel as a type argument readable at runtime.
 */
internal class ReportingModelTypeToken: h81<MandatoryReportingModel>()
