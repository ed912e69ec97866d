package app.core;

/**
 * A client attribute's value as getClientAttr answers it (for C_CheckType, the protection type
 * code). A missing value stays null.
 */
public class AttrResultBean {
    private String value;

    public String getValue() {
        return value;
    }
}
