/*
 * Plain holder for one salary type entry: integer code and quantity, plus measure, contents and
 * name strings. Each has a getter and a setter, with no checks.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

public class SalaryTypeBean {
    private int code;
    private String measure;
    /**
     * Defaults to 0 when never set, because it is a primitive int; the string fields default to
     * null.
     */
    private int quantity;
    private String contents;
    private String name;

    public int getCode() {
        return code;
    }

    public String getContents() {
        return contents;
    }

    public String getMeasure() {
        return measure;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
