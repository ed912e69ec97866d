package app.core;

import by.st.bmobile.beans.documents.DocumentBean;

import java.util.List;

/**
 * Holds two document lists. The getters return the stored list itself, or null if it was never
 * set.
 */
public class DocumentLists {
    public List<DocumentBean> primaryDocuments;
    public List<DocumentBean> secondaryDocuments;

    public List<DocumentBean> getSecondaryDocuments() {
        return secondaryDocuments;
    }

    public List<DocumentBean> getPrimaryDocuments() {
        return primaryDocuments;
    }

    public void setSecondaryDocuments(List<DocumentBean> secondaryDocuments) {
        this.secondaryDocuments = secondaryDocuments;
    }

    public void setPrimaryDocuments(List<DocumentBean> primaryDocuments) {
        this.primaryDocuments = primaryDocuments;
    }
}
