/*
 * Statement filter that extends PeriodFilter with a payment direction and three contragent text
 * fields. getDefaultFilter builds the starting filter: one month up to the end of today, all
 * payment types, and empty contragent strings. getPaymentTypeString maps a payment type code to
 * its label resource.
 */
package by.st.bmobile.beans.accounts;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

import app.core.PeriodFilter;

import java.util.Calendar;
import java.util.Date;

public class AccountStatementFilterBean extends PeriodFilter {
    /**
     * Month offset applied to the default start date; -1 moves it one month back.
     */
    private static final int DEFAULT_PERIOD = -1;

    /**
     * Payment type codes kept in paymentType; getPaymentTypeString maps each to a label.
     */
    public static final int PAYMENT_TYPE_ALL = 0;
    public static final int PAYMENT_TYPE_OUT = 1;
    public static final int PAYMENT_TYPE_IN = 2;

    private int paymentType;
    private String contragent;
    private String contragentAccount;
    private String contragentUNP;

    public AccountStatementFilterBean(int periodType, Date startDate, Date endDate, int paymentType, String contragent,
                                      String contragentAccount, String contragentUNP) {
        super(periodType, startDate, endDate);
        this.paymentType = paymentType;
        this.contragent = contragent;
        this.contragentAccount = contragentAccount;
        this.contragentUNP = contragentUNP;
    }

    public static AccountStatementFilterBean getDefaultFilter(){
        Calendar cal = Calendar.getInstance();
        // The end of the range is moved to 23:59:59 today so the whole current day is covered.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        // Cloned so the start can be changed without moving the end.
        Calendar dateStart = (Calendar) cal.clone();
        dateStart.set(Calendar.HOUR_OF_DAY, 0);
        dateStart.set(Calendar.MINUTE, 0);
        dateStart.set(Calendar.SECOND, 0);
        // The start becomes midnight one month earlier. Calendar clamps the day, so the 31st turns
        // into the last day of a shorter previous month.
        dateStart.add(Calendar.MONTH, DEFAULT_PERIOD);

        // Period type 3 is handed to PeriodFilter as it is, and the contragent fields start as
        // empty strings rather than null.
        return new AccountStatementFilterBean(3, dateStart.getTime(), cal.getTime(),
                PAYMENT_TYPE_ALL, "", "", "");
    }

    public String getContragent() {
        return contragent;
    }

    public String getContragentAccount() {
        return contragentAccount;
    }

    public String getContragentUNP() {
        return contragentUNP;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public @StringRes int getPaymentTypeString() {
        return getPaymentTypeString(paymentType);
    }

    public void setContragent(String contragent) {
        this.contragent = contragent;
    }

    public void setContragentAccount(String contragentAccount) {
        this.contragentAccount = contragentAccount;
    }

    public void setContragentUNP(String contragentUNP) {
        this.contragentUNP = contragentUNP;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public static @StringRes int getPaymentTypeString(int aPaymentType){
        switch (aPaymentType){
            case PAYMENT_TYPE_ALL:
                return R.string.filter_payment_type_all;
            case PAYMENT_TYPE_IN:
                return R.string.filter_payment_type_in;
            case PAYMENT_TYPE_OUT:
                return R.string.filter_payment_type_out;
        }
        // Any code other than the three constants yields -1, which is not a string resource, so a
        // caller must check for it before looking the label up.
        return -1;
    }
}
