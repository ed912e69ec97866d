package by.st.bmobile.payment_val_rus_nonresident

import by.st.bmobile.beans.documents.DocumentBean

import app.core.h81

/**
 * Subclassing fixes DocumentBean as a type argument readable at runtime.
 */
internal class ViewModelDocumentTypeToken: h81<DocumentBean>()
