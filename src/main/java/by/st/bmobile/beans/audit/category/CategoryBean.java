package by.st.bmobile.beans.audit.category;

/**
 * A category of audited actions: its type code (what the audit report is filtered by) and its name.
 * CategoryBean$$Parcelable reads and writes it through these getters and setters.
 */
public class CategoryBean {
    private int type;
    private String name;

    public CategoryBean() {
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
