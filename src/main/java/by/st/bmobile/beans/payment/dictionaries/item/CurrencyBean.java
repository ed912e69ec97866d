/*
 * Describes one currency by numeric code, ISO text, name and quantity, and offers a search across
 * the name, ISO text and code. The ISO text is stored in the field measure and is reached through
 * getIso and setIso.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.regex.Pattern;

public class CurrencyBean {

	private String measure;
	private int code;
	private int quantity;

	private String name = null;

	private boolean matchesName(final Pattern pattern) {
		return pattern.matcher(name != null ? name : "").find();
	}

	private boolean matchesISO(final Pattern pattern) {
		return pattern.matcher(getIso() != null ? getIso() : "").find();
	}

	private boolean matchesCODE(final Pattern pattern) {
		return pattern.matcher(String.valueOf(getCode())).find();
	}

	/**
	 * A null name or ISO is searched as "". The code is searched in decimal form and find matches
	 * anywhere, so pattern "93" matches code 933.
	 */
	public boolean matchesAllFields(final Pattern pattern) {
		return matchesName(pattern) || matchesISO(pattern) || matchesCODE(pattern);
	}

	public CurrencyBean() {
	}

	/**
	 * Leaves name null, and like every constructor here it leaves quantity at 0.
	 */
	public CurrencyBean(final int code, final String measure) {
		this(code, measure, null);
	}

	public CurrencyBean(final int code, final String measure, final String name) {
		this.code = code;
		this.measure = measure;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	public String getIso() {
		return measure;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setCode(final int code) {
		this.code = code;
	}

	public void setIso(final String iso) {
		this.measure = iso;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}
}
