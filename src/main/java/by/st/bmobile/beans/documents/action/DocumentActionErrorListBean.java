package by.st.bmobile.beans.documents.action;

import java.util.List;

/**
 * Answer of a group action on documents: one error for each document the action failed on, so an
 * empty list means every document went through.
 */
public class DocumentActionErrorListBean {

    private List<DocumentError> errors;

    public List<DocumentError> getErrors() {
        return errors;
    }

    public void setErrors(List<DocumentError> errors) {
        this.errors = errors;
    }

    /**
     * Why the action failed on one document: the document's id, the error code and its text.
     */
    public static class DocumentError {
        private long id;
        private int code;
        private String text;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getCode() {
            return code;
        }

        public int getErrorCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
