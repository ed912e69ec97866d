/*
 * Holds one document parameter: a name, a DocumentParamType, a string value and a list of
 * RowTableParam rows that may be null. All four are set through the constructor and can each be
 * replaced by a setter.
 */
package by.st.bmobile.beans.documents;

import by.st.bmobile.enumes.documents.DocumentParamType;

import java.util.List;

public class DocumentParam {

    private DocumentParamType type;
    private String name;
    private String value;
    private List<RowTableParam> rows;

    public DocumentParam(String name, DocumentParamType type, String value, List<RowTableParam> rows) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.rows = rows;
    }

    public String getName() {
        return name;
    }

    public void setRows(List<RowTableParam> rows) {
        this.rows = rows;
    }

    public List<RowTableParam> getRows() {
        return rows;
    }

    public DocumentParamType getType() {
        return type;
    }

    /**
     * Compares with type.equals, so type must be non-null; a param whose type was null when
     * parceled comes back with a null type.
     */
    public boolean isTableParam() {
        return type.equals(DocumentParamType.TABLE);
    }


    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(DocumentParamType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
