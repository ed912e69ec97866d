package by.st.bmobile.beans.documents;

/**
 * One cell of a document table row: the column name and its text value.
 */
public class CellTableParam {

    private String name;
    private String value;

    public CellTableParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
