/*
 * Sorts statement entries with Collections.sort and checks they come out newest first. The entry
 * helper sets only the fields the screens list: document number, accept time, counterparty and
 * purpose.
 */
package by.st.bmobile.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Statement entries as the statement and operations screens list them.
 */
public class AccountStatementBeanTest {

    /**
     * Builds a bare bean with just these four fields set. The acceptTime argument is epoch
     * milliseconds, which are passed to Date.
     */
    private static AccountStatementBean entry(String docN, long acceptTime, String counterparty, String purpose) {
        AccountStatementBean bean = new AccountStatementBean();
        bean.setDocN(docN);
        bean.setAcceptDate(new Date(acceptTime));
        bean.setCorrName(counterparty);
        bean.setNaznText(purpose);
        return bean;
    }

    @Test
    public void entriesSortNewestFirst() {
        List<AccountStatementBean> entries = new ArrayList<>(Arrays.asList(
                entry("1", 1_000L, "A", "a"), entry("3", 3_000L, "C", "c"), entry("2", 2_000L, "B", "b")));

        // Sorting relies on the bean's own compareTo. The input order 1, 3, 2 means a plain
        // reversal would give 2, 3, 1, so only a real reorder passes the three checks below.
        Collections.sort(entries);

        assertEquals("3", entries.get(0).getDocN());
        assertEquals("2", entries.get(1).getDocN());
        assertEquals("1", entries.get(2).getDocN());
    }
}
