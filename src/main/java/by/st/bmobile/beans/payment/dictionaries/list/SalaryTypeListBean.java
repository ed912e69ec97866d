/*
 * Holds a list of salary types, set by the constructor or by setItems.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.SalaryTypeBean;

import java.util.List;

public class SalaryTypeListBean {
	
	private List<SalaryTypeBean> items;

	public SalaryTypeListBean(List<SalaryTypeBean> items) {
		super();
		this.items = items;
	}

	public List<SalaryTypeBean> getItems() {
		return items;
	}

	public void setItems(List<SalaryTypeBean> items) {
		this.items = items;
	}

	/**
	 * Leaves items null. The parcel read path builds the bean this way and then calls setItems.
	 */
	public SalaryTypeListBean() {
		super();
	}
}
