package app.core;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * The outcome of a documents list load, posted on the session cache: the documents, or the error.
 */
public class ResultEvent {

    private final DocumentsResponse result;
    private final MBNetworkException error;

    public ResultEvent(DocumentsResponse result) {
        this.result = result;
        this.error = null;
    }

    public ResultEvent(MBNetworkException error) {
        this.result = null;
        this.error = error;
    }

    public DocumentsResponse getResult() {
        return result;
    }

    public MBNetworkException getError() {
        return error;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isSuccess() {
        return error == null && result != null;
    }
}
