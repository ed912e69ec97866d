/*
 * Wraps one enrollment type bean, readable through the getter or the public field.
 */
package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean;

public class EnrollmentTypeHolder {
    public EnrollmentTypeBean type;

    public EnrollmentTypeHolder(EnrollmentTypeBean type) {
        this.type = type;
    }

    public EnrollmentTypeBean getType() {
        return type;
    }
}
