/*
 * Obligation statuses with numeric codes and label strings, looked up in both directions. Codes
 * map to constants with STATUS_ABSENT as the fallback; labels map back to constants by comparing
 * against the strings resolved through a Context.
 */
package by.st.bmobile.enumes.documents;

import android.content.Context;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

public enum ObligationStatus {
    STATUS_ABSENT(0, R.string.documents_obligation_status_absent),
    STATUS_DONE(1, R.string.documents_obligation_status_done),
    STATUS_WAITING(2, R.string.documents_obligation_status_waiting);

    private int code;
    @StringRes
    private int statusText;

    ObligationStatus(int code, int statusText) {
        this.code = code;
        this.statusText = statusText;
    }

    public int getCode() {
        return code;
    }

    public int getStatusText() {
        return statusText;
    }

    public static ObligationStatus getStatus(int status) {
        for (ObligationStatus type : ObligationStatus.values()) {
            if (type.code == status) {
                return type;
            }
        }
        return ObligationStatus.STATUS_ABSENT;
    }

    public static String getStatusText(int status, Context context) {
        return context.getString(getStatus(status).statusText);
    }

    /**
     * Returns the given text unchanged; the context is not used.
     */
    public static String getStatusText(String status, Context context) {
        return status;
    }

    /**
     * Matches raw against each label in the context's current resources, ignoring case; a null raw
     * or a label that matches none returns null rather than STATUS_ABSENT.
     */
    public static ObligationStatus getStatus(String raw, Context context) {

        ObligationStatus action = null;

        for (ObligationStatus obligationStatus : ObligationStatus.values()) {
            final String obligationStatusText = context.getString(obligationStatus.statusText);

            if (raw != null && obligationStatusText != null && raw.equalsIgnoreCase(obligationStatusText)) {
                action = obligationStatus;
                // Stops at the first label that matches, in declaration order.
                break;
            }
        }
        return action;
    }
}
