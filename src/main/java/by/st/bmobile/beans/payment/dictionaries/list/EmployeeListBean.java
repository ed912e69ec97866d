package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;

import java.util.List;

/**
 * The client's employees, as the server sends them; the list may be null.
 */
public class EmployeeListBean {
    private List<EmployeeBean> employees;

    public List<EmployeeBean> getEmployees() {
        return employees;
    }

    public void setEmployees(List<EmployeeBean> employees) {
        this.employees = employees;
    }
}
