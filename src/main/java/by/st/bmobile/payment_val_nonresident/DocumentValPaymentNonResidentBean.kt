/*
 * Declares no members of its own; all of its state comes from DocumentBean.
 */
package by.st.bmobile.payment_val_nonresident

import by.st.bmobile.beans.documents.DocumentBean

class DocumentValPaymentNonResidentBean : DocumentBean()
