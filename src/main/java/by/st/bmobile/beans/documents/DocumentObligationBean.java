/*
 * Maps the document number to the Num key and the creation date to the 003 key of the inherited
 * parameter map; neither is kept in a field.
 */
package by.st.bmobile.beans.documents;

public class DocumentObligationBean extends DocumentBean {

    public static final int DOCUMENT_TYPE_OBLIGATION = 73;

    public void setDocNum(String value) {
        getParamsInMap().put("Num", value);
    }

    @Override
    public String getDocNum() {
        return (String) getParamsInMap().get("Num");
    }

    @Override
    public String getDocCreationDate() {
        return (String) getParamsInMap().get("003");
    }
}
