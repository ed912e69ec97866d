package app.core;

import by.st.bmobile.beans.documents.DocumentBean;

/**
 * One document of a group visa: its id with the sign type and sign group the visa is made under.
 */
public class DocumentItem2 {
    private final long id;
    private final int signType;
    private final int signGroupCode;

    public DocumentItem2(DocumentBean document) {
        this.id = document.getId();
        this.signType = document.getEnabledSignType();
        this.signGroupCode = document.getSignGroupCode();
    }

    /**
     * The document's id, which tells the items apart.
     */
    public long getValue() {
        return id;
    }
}
