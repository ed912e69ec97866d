/*
 * Pins the text forms of amounts and accounts that AmountFormatter and AmountFormatter2 produce
 * and read back. Amounts are grouped by three, with two decimals and a '.' as the server form.
 * Accounts of 28 characters are split into groups of four. Null amount input gives an empty
 * string, and text that cannot be parsed gives 0.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AmountFormatterTest {

    @Test
    public void amountsAreGroupedByThreeWithTwoDecimals() {
        assertEquals("1 234 567.50", AmountFormatter2.format(1234567.5, 2, 2));
        assertEquals("5.00", AmountFormatter.format(5));
        assertEquals("-1 234.50", AmountFormatter.formatAmount(-1234.5));
        // As a double, 2.675 lies slightly below 2.675, so this asserts a rounding that still
        // yields 2.68.
        assertEquals("2.68", AmountFormatter.format(2.675));
        assertEquals("", AmountFormatter.formatAmount((Double) null));
        // Russian form: ',' before the fraction and a no-break space between the groups.
        assertEquals("1\u00a0234,50", AmountFormatter2.formatAmount(1234.5, "BYN"));
        // Shown or typed text back to the server form.
        assertEquals("1234.50", AmountFormatter2.toServerAmount("1 234,5"));
        assertEquals(1234.5, AmountFormatter2.parseAmount("1\u00a0234.50"), 0);
        assertEquals(0, AmountFormatter.parseOrZero("abc"), 0);
    }

    @Test
    public void ibanIsShownInGroupsOfFour() {
        assertEquals("BY20 ALFA 3012 0000 0000 0000 0001", AmountFormatter.formatAccount("BY20ALFA30120000000000000001"));
        // Spaces already in the input are dropped before regrouping, so both inputs give the same
        // result.
        assertEquals("BY20 ALFA 3012 0000 0000 0000 0001", AmountFormatter.formatAccount("BY20 ALFA3012 0000000000000001"));
        assertEquals("BY20-ALFA-3012-0000-0000-0000-0001", AmountFormatter.hyphenateAccountNumber("BY20ALFA30120000000000000001"));
        // Anything that is not 28 characters is shown as it is.
        assertEquals("3012000000001", AmountFormatter.formatAccount("3012000000001"));
        // Null in, null out, unlike formatAmount, which gives an empty string.
        assertNull(AmountFormatter.formatAccount(null));
        // Upper-cases the input and removes its spaces without grouping.
        assertEquals("BY20ALFA3012", AmountFormatter.formatDefault("by20 alfa 3012"));
    }
}
