/*
 * Holds one contract record: fee, currency, account, status and date fields. It also has a text
 * search over some of those fields and a field-by-field copy. matchesTypeAndMNemoAndCategory tests
 * one compiled Pattern against type, mnemo, category and the id as text. clone builds a new
 * instance by assignment. The remaining members are plain accessors, which the parcel wrapper
 * calls in a fixed order.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.Date;
import java.util.regex.Pattern;

public class ContractBean {

	private String mnemo;
	private String type;
	private double commisFeePercent;
	private String commisFeeAccount;
	private int currCode;
	@Deprecated
	private Date contractDate;
	private Date openDate;
	private long id;

	private String status;

	private String category;
	private String transitAccount;
	private String currency;

	/**
	 * A null type is searched as "", so a pattern that matches empty text, such as "^$", still
	 * matches a bean that has no type.
	 */
	private boolean matchesType(final Pattern pattern) {
		return pattern.matcher(type == null ? "" : type).find();
	}

	private boolean matchesMNemo(final Pattern pattern) {
		return pattern.matcher(mnemo == null ? "" : mnemo).find();
	}

	private boolean matchesCategory(final Pattern pattern) {
		return pattern.matcher(category == null ? "" : category).find();
	}

	/**
	 * The id is searched in decimal form, and find accepts a match anywhere in the text, so
	 * pattern "12" matches id 3120.
	 */
	private boolean matchesId(final Pattern pattern) {
		return pattern.matcher(String.valueOf(id)).find();
	}

	public boolean matchesTypeAndMNemoAndCategory(final Pattern pattern) {
		// The checks short-circuit in the order type, mnemo, category, id, and the first hit ends
		// the search. Despite the method name, a match on the id alone also returns true.
		return matchesType(pattern) || matchesMNemo(pattern) || matchesCategory(pattern) || matchesId(pattern);
	}

	public ContractBean() {
	}

	/**
	 * Values are copied by assignment, so the Date in openDate is the same object in pObj and in
	 * the copy, and changing it changes both. A null pObj throws NullPointerException.
	 */
	public static ContractBean clone(final ContractBean pObj){
		final ContractBean obj = new ContractBean();
		obj.id = pObj.id;
		obj.type = pObj.type;
		obj.currCode = pObj.currCode;
		obj.mnemo = pObj.mnemo;
		obj.category = pObj.category;
		obj.commisFeePercent = pObj.commisFeePercent;
		obj.transitAccount = pObj.transitAccount;
		obj.commisFeeAccount = pObj.commisFeeAccount;
		obj.status = pObj.status;
		obj.openDate = pObj.openDate;
		obj.currency = pObj.currency;
		return obj;
	}

	public String getCategory() {
		return category;
	}

	public String getCommisFeeAccount() {
		return commisFeeAccount;
	}

	public double getCommisFeePercent() {
		return commisFeePercent;
	}

	@Deprecated
	public Date getContractDate() {
		return contractDate;
	}

	public int getCurrCode() {
		return currCode;
	}

	public String getCurrency() {
		return currency;
	}

	public long getId() {
		return id;
	}

	public String getMnemo() {
		return mnemo;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public String getStatus() {
		return status;
	}

	public String getTransitAccount() {
		return transitAccount;
	}

	public String getType() {
		return type;
	}

	public void setCategory(final String category) {
		this.category = category;
	}

	public void setCommisFeeAccount(final String commisFeeAccount) {
		this.commisFeeAccount = commisFeeAccount;
	}

	public void setCommisFeePercent(final double commisFeePercent) {
		this.commisFeePercent = commisFeePercent;
	}

	@Deprecated
	public void setContractDate(final Date contractDate) {
		this.contractDate = contractDate;
	}

	public void setCurrCode(final int currCode) {
		this.currCode = currCode;
	}

	public void setCurrency(final String currency) {
		this.currency = currency;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setMnemo(final String mnemo) {
		this.mnemo = mnemo;
	}

	public void setOpenDate(final Date openDate) {
		this.openDate = openDate;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public void setTransitAccount(final String transitAccount) {
		this.transitAccount = transitAccount;
	}

	public void setType(final String type) {
		this.type = type;
	}
}
