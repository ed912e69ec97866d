package by.st.bmobile.beans.payment.table;

/**
 * One cell of a payment's table row: the column's param name and its value, sent as they stand.
 */
public class Cell {
    private String name;
    private String value;

    public Cell() {
    }

    public Cell(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
