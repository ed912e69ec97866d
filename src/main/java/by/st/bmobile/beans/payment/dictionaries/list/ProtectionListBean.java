/*
 * Holds a list of protection items behind a plain getter and setter.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean;

import java.util.List;

public class ProtectionListBean {
	private List<ProtectionBean> items;

	public List<ProtectionBean> getItems() {
		return items;
	}

	public void setItems(List<ProtectionBean> items) {
		this.items = items;
	}
}
