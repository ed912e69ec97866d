package app.core;

import by.st.bmobile.beans.documents.DocumentBean;

import java.util.List;

/**
 * Holds the documents a group action may pick from (primary) and the ones picked for it
 * (secondary). The getters return the stored list itself, or null if it was never set.
 */
public class DocumentLists {
    public List<DocumentBean> primaryDocuments;
    public List<DocumentBean> secondaryDocuments;

    public List<DocumentBean> getSelectedDocuments() {
        return secondaryDocuments;
    }

    public List<DocumentBean> getDocuments() {
        return primaryDocuments;
    }

    public void setSelectedDocuments(List<DocumentBean> secondaryDocuments) {
        this.secondaryDocuments = secondaryDocuments;
    }

    public void setDocuments(List<DocumentBean> primaryDocuments) {
        this.primaryDocuments = primaryDocuments;
    }
}
