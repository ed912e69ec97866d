package app.core;

import java.util.List;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean;

/**
 * The client's staff lists (named sets of employees), as getEmployeeSetList answers.
 */
public class EmployeeSetList {
    private List<EmployeeSetBean> lists;

    public List<EmployeeSetBean> getLists() {
        return lists;
    }
}
