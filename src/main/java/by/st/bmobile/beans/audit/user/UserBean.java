/*
 * Plain data holder for one user record: numeric id and status, status text, name parts,
 * registration date, position, a temporary-password flag and a sign type. It can be filled through
 * the all-argument constructor, or through the no-argument constructor followed by setters, which
 * is the path the parcel wrapper's read() takes. getFullName is the only derived value.
 */
package by.st.bmobile.beans.audit.user;

import java.util.Date;

public class UserBean {

	/**
	 * Four space-separated placeholders, which getFullName fills in the order regName, surname,
	 * userName, secondName.
	 */
	private static final String USER_FORMAT = "%s %s %s %s";
	private long userId;
	private int status;
	private String statusName;
	private String userName;
	private String secondName;
	private String surname;
	private String regName;
	private Date dateReg;
	private String position;
	private boolean isPwdTemporary;
	private int signType;

	/**
	 * Needed by the parcel wrapper, which creates an empty bean and then calls each setter.
	 */
	public UserBean() {
	}

	public Date getDateReg() {
		return dateReg;
	}

	/**
	 * Example: regName "A", surname "B", userName "C", secondName "D" gives "A B C D". A null part
	 * prints as "null", and an empty part leaves two spaces in a row.
	 */
	public String getFullName() {
		return String.format(USER_FORMAT,regName, surname, userName, secondName);
	}

	public String getPosition() {
		return position;
	}

	public String getRegName() {
		return regName;
	}

	public String getSecondName() {
		return secondName;
	}

	public int getSignType() {
		return signType;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getSurname() {
		return surname;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isPwdTemporary() {
		return isPwdTemporary;
	}

	/**
	 * Stores the caller's Date reference, so any later change to that object shows up here.
	 */
	public void setDateReg(Date dateReg) {
		this.dateReg = dateReg;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setPwdTemporary(boolean isPwdTemporary) {
		this.isPwdTemporary = isPwdTemporary;
	}

	public void setRegName(String regName) {
		this.regName = regName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Assigns every field directly with no checks. dateReg keeps the caller's Date reference
	 * rather than a copy.
	 */
	public UserBean(long userId, int status, String statusName,
					String userName, String secondName, String surname,
					String regName, Date dateReg, String position,
					boolean isPwdTemporary, int signType) {
		this.userId = userId;
		this.status = status;
		this.statusName = statusName;
		this.userName = userName;
		this.secondName = secondName;
		this.surname = surname;
		this.regName = regName;
		this.dateReg = dateReg;
		this.position = position;
		this.isPwdTemporary = isPwdTemporary;
		this.signType = signType;
	}
}
