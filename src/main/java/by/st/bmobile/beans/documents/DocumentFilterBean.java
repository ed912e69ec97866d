/*
 * Document list filter that adds a document type, account and status to the period and dates held
 * by PeriodFilter. createDefaultFilter builds a one-month filter with the type and status set to
 * their ALL constants and no account. equals and hashCode use the same six values, so two filters
 * with equal settings match.
 */
package by.st.bmobile.beans.documents;

import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.bmobile.enumes.documents.DocumentType;

import app.core.PeriodFilter;

import java.util.Calendar;
import java.util.Date;

public class DocumentFilterBean extends PeriodFilter {
    public static final int DOCUMENT_ACCOUNT_ALL = 0;

    private static final int DEFAULT_PERIOD = -1;

	private DocumentType documentType;
    private String account;
    private DocumentStatus documentStatus;

    public DocumentFilterBean(DocumentType documentType, int periodType, Date startDate,
                               Date endDate, String account, DocumentStatus documentStatus){
        super(periodType, startDate, endDate);
        this.documentType = documentType;
        this.account = account;
        this.documentStatus = documentStatus;
    }

    /**
     * Both branches give a period ending today and starting one month earlier at 00:00:00. When
     * limitedByCurrentDay is true, the end is today at 00:00:00; otherwise it is today at
     * 23:59:59. For day D, the false branch spans D of the previous month at 00:00:00 to D at
     * 23:59:59, while the true branch ends at D 00:00:00.
     */
    public static DocumentFilterBean createDefaultFilter(boolean limitedByCurrentDay){
        if (limitedByCurrentDay) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.HOUR_OF_DAY, 0);
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);

            // Cloning keeps the start on the same calendar day as the end before the month is
            // subtracted.
            Calendar startCalendar = (Calendar)endCalendar.clone();
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);

            // Calendar clamps the day, so starting from the 31st lands on the last day of a
            // shorter previous month.
            startCalendar.add(Calendar.MONTH, -1);

            return new DocumentFilterBean(
                    DocumentType.DOCUMENT_TYPE_ALL,
                    3,
                    startCalendar.getTime(),
                    endCalendar.getTime(),
                    null,
                    DocumentStatus.STATUS_ALL);
        } else {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);

            // The start is reset to midnight here because the end was moved to 23:59:59 before the
            // clone was made.
            Calendar startCalendar = (Calendar) endCalendar.clone();
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);

            startCalendar.add(Calendar.MONTH, -1);

            return new DocumentFilterBean(
                    DocumentType.DOCUMENT_TYPE_ALL,
                    3,
                    startCalendar.getTime(),
                    endCalendar.getTime(),
                    null,
                    DocumentStatus.STATUS_ALL);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses and returns false for null.
        if (!(o instanceof DocumentFilterBean)) return false;

        DocumentFilterBean that = (DocumentFilterBean) o;

        // The enums are compared by identity; dates and account use equals, and two nulls count as
        // equal.
        if (getDocumentType() != that.getDocumentType()) return false;
        if (getPeriodType() != that.getPeriodType()) return false;
        if (getDocumentStatus() != that.getDocumentStatus()) return false;
        if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null)
            return false;
        if (getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null)
            return false;
        return !(getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null);

    }

    public String getAccount() {
        return account;
    }

    public DocumentStatus getDocumentStatus() {
        return documentStatus;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    @Override
    public int hashCode() {
        // Uses the same six values as equals, with enum ordinals standing in for the enum values,
        // so equal filters get equal hashes.
        int result = getDocumentType().ordinal();
        result = 31 * result + getPeriodType();
        result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
        result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
        result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
        result = 31 * result + getDocumentStatus().ordinal();
        return result;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDocumentStatus(DocumentStatus documentStatus) {
        this.documentStatus = documentStatus;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }
}
