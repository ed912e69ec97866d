/*
 * Describes one bank by code, measure, name and BIC, and offers a search over name and BIC.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.regex.Pattern;

public class PaymentBankBean {

	private int code;
	private String measure;
	private String name;
	/**
	 * The only BIC storage. It is read and written through both the Bic and BicCode accessor
	 * pairs.
	 */
	private String bic;

	private boolean matchesBic(final Pattern pattern) {
		return pattern.matcher(bic != null ? bic : "").find();
	}

	private boolean matchesName(final Pattern pattern) {
		return pattern.matcher(name != null ? name : "").find();
	}

	/**
	 * Null name or BIC is searched as "". The code and measure are not searched.
	 */
	public boolean matchesAllFields(final Pattern pattern) {
		return matchesName(pattern) || matchesBic(pattern);
	}

	public PaymentBankBean() {
	}

	public String getBic() {
		return bic;
	}

	/**
	 * Внимание, повтор геттеров
	 */
	public String getBicCode() {
		return bic;
	}

	public int getCode() {
		return code;
	}

	public String getMeasure() {
		return measure;
	}

	public String getName() {
		return name;
	}

	public void setBic(final String bic) {
		this.bic = bic;
	}

	/**
	 * Writes the same field as setBic, so whichever of the two runs last wins.
	 */
	public void setBicCode(final String bicCode) {
		this.bic = bicCode;
	}

	public void setCode(final int code) {
		this.code = code;
	}

	public void setMeasure(final String measure) {
		this.measure = measure;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
