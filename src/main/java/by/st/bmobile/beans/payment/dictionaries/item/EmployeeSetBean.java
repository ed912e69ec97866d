/*
 * Groups EmployeeBean entries into one named and described set with an id, and offers a text
 * search. The employees list is stored and returned as the same object, not a copy, so callers
 * share it with the bean.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Бин состоит из {@link EmployeeBean} - здесь весь набор как единое целое, т.е. "список сотрудников"
 */
public class EmployeeSetBean {

	private long id;
	private String name = null;
	private String description = null;
	private List<EmployeeBean> employees;

	private boolean matchesName(final Pattern pattern) {
		return pattern.matcher(name != null ? name : "").find();
	}

	private boolean matchesDescription(final Pattern pattern) {
		return pattern.matcher(description != null ? description : "").find();
	}

	/**
	 * A null name or description is searched as "", and find matches anywhere in the text. The id
	 * and the employee list are not searched.
	 */
	public boolean matchesAllFields(final Pattern pattern) {
		return matchesName(pattern) || matchesDescription(pattern);
	}

	public EmployeeSetBean() {
	}

	public String getDescription() {
		return description;
	}

	public List<EmployeeBean> getEmployees() {
		return employees;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setEmployees(final List<EmployeeBean> employees) {
		this.employees = employees;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
