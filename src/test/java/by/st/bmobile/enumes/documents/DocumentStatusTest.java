package by.st.bmobile.enumes.documents;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The status code the server gives a document decides its filter status and its place in the
 * list.
 */
public class DocumentStatusTest {

    @Test
    public void statusCodesMapToFilterStatusAndSortGroup() {
        assertEquals(DocumentStatus.READY_TO_SEND, DocumentStatus.getStatus(17));
        assertEquals(DocumentStatus.DRAFT, DocumentStatus.getStatus(74));
        // An unknown code falls back to "all statuses".
        assertEquals(DocumentStatus.STATUS_ALL, DocumentStatus.getStatus(3));

        // Code 18 is one status for two groups: the user's own signature or another signer's.
        assertEquals(DocumentStatusForSort.NEED_MY_SIGN, DocumentStatusForSort.getByStatus(18, true));
        assertEquals(DocumentStatusForSort.NEED_ADDITIONAL_SIGN, DocumentStatusForSort.getByStatus(18, false));
        assertEquals(DocumentStatusForSort.DEPOSIT, DocumentStatusForSort.getByStatus(9000, false));
        assertEquals(DocumentStatusForSort.OTHER, DocumentStatusForSort.getByStatus(3, false));
        assertEquals(DocumentStatusForSort.OTHER, DocumentStatusForSort.getByStatus(null, true));
    }
}
