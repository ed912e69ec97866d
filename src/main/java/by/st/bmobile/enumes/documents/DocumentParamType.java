/*
 * Parameter kinds; getTypeByDesc returns PARAM only for exactly "param", and anything else, null
 * included, becomes TABLE.
 */
package by.st.bmobile.enumes.documents;

public enum DocumentParamType {
    PARAM("param"),
    TABLE("table");

    private String desc;

    DocumentParamType(String desc) {
        this.desc = desc;
    }

    public static DocumentParamType getTypeByDesc(String desc) {
        return PARAM.desc.equals(desc) ? PARAM : TABLE;
    }
}
