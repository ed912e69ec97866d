package by.st.bmobile.beans.payment.dictionaries.item;

/**
 * A document protection (check) type: its code and name, as the protection dictionary sends it.
 */
public class ProtectionBean {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
