/*
 * Sort groups for documents, built from DocumentStatus codes; NEED_MY_SIGN and
 * NEED_ADDITIONAL_SIGN share code 18, and OTHER, with a null code, collects everything unmatched.
 */
package by.st.bmobile.enumes.documents;

public enum DocumentStatusForSort {
    NEED_MY_SIGN(DocumentStatus.NEED_ADDITIONAL_SIGN.getStatus()),
    NEED_ADDITIONAL_SIGN(DocumentStatus.NEED_ADDITIONAL_SIGN.getStatus()),
    PREPARED(DocumentStatus.PREPARED.getStatus()),
    READY_TO_SEND(DocumentStatus.READY_TO_SEND.getStatus()),
    PREPARE_CONTROL(DocumentStatus.PREPARE_CONTROL.getStatus()),
    NOT_PREPARE_CONTROL(DocumentStatus.NOT_PREPARE_CONTROL.getStatus()),
    SPENDED(DocumentStatus.SPENDED.getStatus()),
    REJECTED(DocumentStatus.REJECTED.getStatus()),
    DRAFT(DocumentStatus.DRAFT.getStatus()),
    DEPOSIT(DocumentStatus.DEPOSIT_MOCK_STATUS.getStatus()),
    OTHER(null);

    private Integer statusCode;

    DocumentStatusForSort(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public static DocumentStatusForSort getByStatus(Integer statusCode, boolean needMySign) {
        for (DocumentStatusForSort type : DocumentStatusForSort.values()) {
            if (type.statusCode != null && type.statusCode.equals(statusCode)) {
                // The scan reaches NEED_MY_SIGN first for code 18, so the flag alone picks the
                // group: (18, false) gives NEED_ADDITIONAL_SIGN, while (6, true) gives SPENDED. A
                // null statusCode never matches and returns OTHER.
                if (statusCode.equals(NEED_MY_SIGN.statusCode)) {
                    return needMySign ? NEED_MY_SIGN : NEED_ADDITIONAL_SIGN;
                }

                return type;
            }
        }
        return OTHER;
    }
}
