/*
 * Declares the payment bean as a DocumentBean that adds no members of its own.
 */
package by.st.bmobile.payment_val

import by.st.bmobile.beans.documents.DocumentBean

class DocumentValPaymentBean : DocumentBean()
