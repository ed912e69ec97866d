/*
 * Holds a list of enrollment type beans and returns it unchanged from its getter.
 */
package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean;

import java.util.List;

public class EnrollmentTypeHolder2 {
    private List<EnrollmentTypeBean> items;

    public List<EnrollmentTypeBean> getItems() {
        return items;
    }
}
