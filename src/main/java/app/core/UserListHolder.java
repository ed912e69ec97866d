/*
 * Holds a list of audit users read through getUsers; this class gives the field no setter or
 * constructor.
 */
package app.core;

import by.st.bmobile.beans.audit.user.UserBean;

import java.util.List;

public class UserListHolder {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }
}
