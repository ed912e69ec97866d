/*
 * Holds a list of audit category beans and returns it unchanged from its one getter.
 */
package app.core;

import by.st.bmobile.beans.audit.category.CategoryBean;

import java.util.List;

public class CategoryHolder {
    private List<CategoryBean> categories;

    public List<CategoryBean> getCategories() {
        return categories;
    }
}
