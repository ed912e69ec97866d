/*
 * Holds a list of rate beans; the list is stored and returned as given, without copying.
 */
package app.core;

import by.st.bmobile.beans.RateShowingBean;

import java.util.List;

public class RateListHolder
{
	public List<RateShowingBean> rates;

	public RateListHolder(List<RateShowingBean> rates) {
		this.rates = rates;
	}

	public List<RateShowingBean> getRates() {
		return rates;
	}
}
