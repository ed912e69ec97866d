/*
 * Holds the list of payment kinds and looks one up by its code.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean;

import java.util.List;

public class PayKindListBean {
	private List<PaymentKindBean> kinds;
	
	/**
	 * Returns the first kind whose code equals the argument, or null for a null or empty list or
	 * when nothing matches. Each element's code must be non-null.
	 */
	public PaymentKindBean getKindByCode(String code){
		if(kinds == null || kinds.isEmpty()){
			return null;
		}
		for (PaymentKindBean paymentKindBean : kinds) {
			if(paymentKindBean.getCode().equals(code)){
				return paymentKindBean;
			}
		}
		return null;
	}

	public List<PaymentKindBean> getKinds() {
		return kinds;
	}

	public void setKinds(List<PaymentKindBean> kinds) {
		this.kinds = kinds;
	}
}
