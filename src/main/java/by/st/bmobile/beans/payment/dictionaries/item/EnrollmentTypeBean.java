/*
 * Describes one enrollment type by code, measure, quantity, contents, name and three relation
 * codes, and offers a text search. matchField is the shared helper: it runs a Pattern against one
 * string. matchesAllFields applies that helper to the name and to the code as text.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.regex.Pattern;

public class EnrollmentTypeBean {

	/**
	 * The constructors never set these three, so they stay 0 unless a setter or the parcel read
	 * assigns them.
	 */
	private int relationCode1, relationCode2, relationCode3;
	private int code;
	private String measure;
	private int quantity;
	private String contents;
	private String name;

	public EnrollmentTypeBean() {
	}

	/**
	 * Sets the five descriptive fields only. Relation codes remain 0.
	 */
	public EnrollmentTypeBean(final int code, final String measure, final String name, final String contents,
			final int quantity) {
		this.code = code;
		this.measure = measure;
		this.name = name;
		this.contents = contents;
		this.quantity = quantity;
	}

	public int getCode() {
		return code;
	}

	public String getContents() {
		return contents;
	}

	public String getMeasure() {
		return measure;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getRelationCode1() {
		return relationCode1;
	}

	public int getRelationCode2() {
		return relationCode2;
	}

	public int getRelationCode3() {
		return relationCode3;
	}

	/**
	 * Null is searched as "", and find matches anywhere, so "^$" matches a null field.
	 */
	public boolean matchField(final String field, final Pattern pattern) {
		return pattern.matcher(field != null ? field : "").find();
	}

	public boolean matchesAllFields(final Pattern pattern) {
		// Only the name and the decimal code are searched. Example: pattern "10" matches code 210.
		// Measure and contents are never searched.
		return matchField(name, pattern) || matchField(String.valueOf(code), pattern);
	}

	public void setCode(final int code) {
		this.code = code;
	}

	public void setContents(final String contents) {
		this.contents = contents;
	}

	public void setMeasure(final String measure) {
		this.measure = measure;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}

	public void setRelationCode1(final int relationCode1) {
		this.relationCode1 = relationCode1;
	}

	public void setRelationCode2(final int relationCode2) {
		this.relationCode2 = relationCode2;
	}

	public void setRelationCode3(final int relationCode3) {
		this.relationCode3 = relationCode3;
	}

}
