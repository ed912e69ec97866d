/*
 * Ways a document is opened: new, copy, edit, or from two template kinds.
 */
package by.st.bmobile.enumes.documents;

public enum EditModeType {
    CREATE_DOCUMENT_DEFAULT,
    COPY_DOCUMENT,
    EDIT_DOCUMENT,
    CREATE_DOCUMENT_FROM_EDIT_TEMPLATE,
    CREATE_DOCUMENT_FROM_IS_TEMPLATE
}
