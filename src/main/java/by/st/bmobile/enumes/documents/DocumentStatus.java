/*
 * Document status filter entries, each pairing a numeric status code with a label string; the
 * declaration order is not sorted by code, and DocumentStatusForSort reuses these codes.
 * getStatus(int) scans values() for a matching code.
 */
package by.st.bmobile.enumes.documents;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

/**
 * Статусы документов
 */

public enum DocumentStatus {
    STATUS_ALL(0, R.string.documents_filter_status_all),
    NEED_ADDITIONAL_SIGN(18, R.string.documents_filter_status_need_sign),
    PREPARED(16, R.string.documents_filter_status_prepared),
    READY_TO_SEND(17, R.string.documents_filter_status_ready_to_send),
    PREPARE_CONTROL(4, R.string.documents_filter_status_prepare_control),
    NOT_PREPARE_CONTROL(5, R.string.documents_filter_status_not_prepare_control),
    SPENDED(6, R.string.documents_filter_status_spended),
    REJECTED(7, R.string.documents_filter_status_rejected),
    DEPOSIT_MOCK_STATUS(9000, R.string.documents_filter_status_depo),
    DRAFT(74, R.string.documents_filter_status_draft);

    private int status;
    @StringRes
    private int statusText;

    DocumentStatus(int status, int statusText) {
        this.status = status;
        this.statusText = statusText;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusText() {
        return statusText;
    }

    public static DocumentStatus getStatus(int status) {
        for (DocumentStatus type : DocumentStatus.values()) {
            if (type.status == status) {
                return type;
            }
        }
        // An unlisted code, such as 3, comes back as STATUS_ALL, the same as code 0, so callers
        // cannot tell the two apart here; getStatus(17) gives READY_TO_SEND.
        return DocumentStatus.STATUS_ALL;
    }
}
