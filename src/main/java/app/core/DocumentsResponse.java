package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import by.st.bmobile.beans.documents.DocumentBean;

/**
 * A list of documents as the document list calls answer it ("documents"; the journal's answer
 * names the same list "queries"). The list may be null.
 */
public class DocumentsResponse {
    @SerializedName(value = "documents", alternate = {"queries"})
    private List<DocumentBean> documents;

    public List<DocumentBean> getDocuments() {
        return documents;
    }

    public void setDocuments(List<DocumentBean> documents) {
        this.documents = documents;
    }

    public List<DocumentBean> getQueries() {
        return documents;
    }
}
