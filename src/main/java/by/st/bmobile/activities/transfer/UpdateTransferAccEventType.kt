/*
 * Enumerates two event types, ACCOUNT and CONTRAGENT, carrying no data.
 */
package by.st.bmobile.activities.transfer

enum class UpdateTransferAccEventType { ACCOUNT, CONTRAGENT }
