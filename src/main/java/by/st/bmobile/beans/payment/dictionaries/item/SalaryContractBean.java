/*
 * Holds one salary contract entry: transit account, tariff plan, mnemo, numeric and text currency,
 * and contract date, each with a plain getter and setter. It also offers a regex search over three
 * of its text fields.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import java.util.Date;
import java.util.regex.Pattern;

public class SalaryContractBean {
    private String transitAccount;
    private String tariffPlan;
    private String mnemo;
    private int currencyNumber;
    private String currency;
    private Date contractDate;

    public Date getContractDate() {
        return contractDate;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyNumber() {
        return currencyNumber;
    }

    public String getMnemo() {
        return mnemo;
    }

    public String getTariffPlan() {
        return tariffPlan;
    }

    public String getTransitAccount() {
        return transitAccount;
    }

    /**
     * Searches for the pattern anywhere in the field text. A null field is searched as
     * empty text rather than throwing.
     */
    public boolean matchField(String value, Pattern pattern) {
        String fieldValue = value != null ? value : "";
        // find() succeeds on a match anywhere in the text. For example, pattern "ab" matches
        // "xaby", whereas matches() would need the whole text to fit.
        return pattern.matcher(fieldValue).find();
    }

    /**
     * Returns true as soon as any one of transit account, tariff plan or mnemo matches, checked in
     * that order and stopping at the first hit. Currency and the date are never searched.
     */
    public boolean matchesAllFields(Pattern pattern) {
        return matchField(transitAccount, pattern) || matchField(tariffPlan, pattern) || matchField(mnemo, pattern);
    }

    public void setContractDate(Date contractDate) {
        this.contractDate = contractDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyNumber(int currencyNumber) {
        this.currencyNumber = currencyNumber;
    }

    public void setMnemo(String mnemo) {
        this.mnemo = mnemo;
    }

    public void setTariffPlan(String tariffPlan) {
        this.tariffPlan = tariffPlan;
    }

    public void setTransitAccount(String transitAccount) {
        this.transitAccount = transitAccount;
    }
}
