/*
 * Document type codes with their filter labels. getType(int) scans values() and returns the first
 * constant whose code matches.
 */
package by.st.bmobile.enumes.documents;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

public enum DocumentType {
    DOCUMENT_TYPE_ALL(0, R.string.documents_filter_type_all),
    DOCUMENT_TYPE_NAT_CUR(9, R.string.documents_filter_type_nat_cur),
    DOCUMENT_TYPE_VAL_CUR(18, R.string.documents_filter_type_val_cur),
    DOCUMENT_TYPE_VAL49_CUR(49, R.string.documents_filter_type_val49_cur),
    DOCUMENT_TYPE_OBLIGATION(73, R.string.documents_filter_type_pay_obligation),
    DOCUMENT_TYPE_RECALL(70, R.string.documents_filter_type_pay_recall),
    DOCUMENT_TYPE_SALARY(61, R.string.documents_filter_type_pay_self),
    DOCUMENT_TYPE_DEAL(62, R.string.documents_filter_type_pay_deal),
    DOCUMENT_TYPE_DEPOSIT(200, R.string.deposit_requisites_title);

    /**
     * Codes are not in ascending order; lookups compare values, so declaration order does not
     * affect them.
     */
    private int type;
    @StringRes
    private int textId;

    DocumentType(int type, int textId) {
        this.type = type;
        this.textId = textId;
    }

    public int getTextId() {
        return textId;
    }

    public int getType() {
        return type;
    }

    public static DocumentType getType(int type) {

        for (DocumentType documentType : DocumentType.values()) {
            if (documentType.type == type) {
                return documentType;
            }
        }
        // Unlisted codes fall back to DOCUMENT_TYPE_ALL, the entry with code 0: getType(49) gives
        // DOCUMENT_TYPE_VAL49_CUR, but getType(1) gives DOCUMENT_TYPE_ALL, so an unknown type
        // looks like the all-types filter.
        return DocumentType.DOCUMENT_TYPE_ALL;
    }
}
