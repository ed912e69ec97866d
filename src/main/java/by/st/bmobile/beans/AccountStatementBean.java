/*
 * Holds one account statement line: accept and document dates, debit and credit amounts with their
 * Nat variants, currency, counterparty account, bank, name and UNP, naznText and a list of action
 * names, with plain getters and setters. Helpers classify the line by which amount is positive,
 * test counterparty fields and naznText against a regex, and order lines by acceptDate, latest
 * first.
 */
package by.st.bmobile.beans;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountStatementBean implements Comparable<AccountStatementBean> {

    private boolean isVal;
    private Date acceptDate;
    private double dbAmount;
    private String corrBankName;
    private int currCode;
    private String corrUnp;
    private String docId;
    private int operCode;
    private Date docDate;
    private String corrName;
    private String corrAccount;
    private String naznText;
    private String currIso;
    private String corrBankCode;
    private double dbAmountNat;
    private String docN;
    private List<String> actions;
    private String account;
    private double crAmount;
    private double crAmountNat;

    public AccountStatementBean() {
    }

    public Date getAcceptDate() {
        return acceptDate;
    }

    public String getAccount() {
        return account;
    }

    public List<String> getActions() {
        return actions;
    }

    public String getCorrAccount() {
        return corrAccount;
    }

    public String getCorrBankCode() {
        return corrBankCode;
    }

    public String getCorrBankName() {
        return corrBankName;
    }

    public String getCorrName() {
        return corrName;
    }

    public String getCorrUnp() {
        return corrUnp;
    }

    public double getCrAmount() {
        return crAmount;
    }

    public double getCrAmountNat() {
        return crAmountNat;
    }

    public int getCurrCode() {
        return currCode;
    }

    public String getCurrIso() {
        return currIso;
    }

    public double getDbAmount() {
        return dbAmount;
    }

    public double getDbAmountNat() {
        return dbAmountNat;
    }

    public Date getDocDate() {
        return docDate;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocN() {
        return docN;
    }

    public String getNaznText() {
        return naznText;
    }

    public int getOperCode() {
        return operCode;
    }

    /**
     * Decided by crAmount alone; zero or a negative crAmount gives false.
     */
    public boolean isNegativeAmount() {
        return crAmount > 0;
    }

    /**
     * Decided by dbAmount alone; this and isNegativeAmount are separate checks, so both or neither
     * can be true.
     */
    public boolean isPositiveAmount() {
        return dbAmount > 0;
    }

    public boolean isVal() {
        return isVal;
    }

    /**
     * Uses find, so a match anywhere in the text counts, e.g. pattern 30 matches ABC3012; anchor
     * it with ^ and $ for a whole-field match.
     */
    public boolean matchesContragentAccount(Pattern pattern) {
        Matcher m = pattern.matcher(getCorrAccount());
        return m.find();
    }

    /**
     * Same partial-match rule on the counterparty name; case-insensitive search needs that flag
     * set on the Pattern passed in.
     */
    public boolean matchesContragentName(Pattern pattern) {
        Matcher m = pattern.matcher(getCorrName());
        return m.find();
    }

    public boolean matchesContragentUnp(Pattern pattern) {
        Matcher m = pattern.matcher(getCorrUnp());
        return m.find();
    }

    /**
     * Searches naznText with the same partial-match rule.
     */
    public boolean matchesNazn(Pattern pattern) {
        Matcher m = pattern.matcher(getNaznText());
        return m.find();
    }

    public void setAcceptDate(Date acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setCorrAccount(String corrAccount) {
        this.corrAccount = corrAccount;
    }

    public void setCorrBankCode(String corrBankCode) {
        this.corrBankCode = corrBankCode;
    }

    public void setCorrBankName(String corrBankName) {
        this.corrBankName = corrBankName;
    }

    public void setCorrName(String corrName) {
        this.corrName = corrName;
    }

    public void setCorrUnp(String corrUnp) {
        this.corrUnp = corrUnp;
    }

    public void setCrAmount(double crAmount) {
        this.crAmount = crAmount;
    }

    public void setCrAmountNat(double crAmountNat) {
        this.crAmountNat = crAmountNat;
    }

    public void setCurrCode(int currCode) {
        this.currCode = currCode;
    }

    public void setCurrIso(String currIso) {
        this.currIso = currIso;
    }

    public void setDbAmount(double dbAmount) {
        this.dbAmount = dbAmount;
    }

    public void setDbAmountNat(double dbAmountNat) {
        this.dbAmountNat = dbAmountNat;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocN(String docN) {
        this.docN = docN;
    }

    public void setNaznText(String naznText) {
        this.naznText = naznText;
    }

    public void setOperCode(int operCode) {
        this.operCode = operCode;
    }

    public void setVal(boolean val) {
        isVal = val;
    }

    /**
     * Compares the other bean's date to this one, reversing natural Date order, so sorting puts a
     * later acceptDate before an earlier one; equal dates give 0.
     */
    @Override
    public int compareTo(AccountStatementBean o) {
        return o.acceptDate.compareTo(acceptDate);
    }
}
