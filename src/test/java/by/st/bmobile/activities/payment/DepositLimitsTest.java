/*
 * Unit tests for DepositLimits.amountError and termError. Each returns a string resource id for
 * the rule the value breaks, or null when the value fits. Both treat null and zero as missing and
 * check the smallest and largest limits inclusively. A limit given as null is skipped.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import by.st.vtb.business.R;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The new-deposit form accepts only a sum and a term inside the chosen product's limits.
 */
public class DepositLimitsTest {

    /**
     * Sum limits used by the sum checks. BigDecimal keeps the cent boundaries exact.
     */
    private static final BigDecimal MIN = new BigDecimal("1000.00");
    private static final BigDecimal MAX = new BigDecimal("500000.00");

    @Test
    public void sumMustBeGivenAndLieBetweenTheProductsSmallestAndLargestSum() {
        assertEquals(Integer.valueOf(R.string.vtb_deposit_action_empty_message), DepositLimits.amountError(null, MIN, MAX));
        // Zero is reported as an empty sum, not as a sum below the minimum.
        assertEquals(Integer.valueOf(R.string.vtb_deposit_action_empty_message), DepositLimits.amountError(BigDecimal.ZERO, MIN, MAX));
        // One cent under the minimum is already rejected.
        assertEquals(Integer.valueOf(R.string.deposit_requisites_amount_min_error), DepositLimits.amountError(new BigDecimal("999.99"), MIN, MAX));
        assertEquals(Integer.valueOf(R.string.deposit_requisites_amount_max_error), DepositLimits.amountError(new BigDecimal("500000.01"), MIN, MAX));
        // The bounds themselves are allowed.
        assertNull(DepositLimits.amountError(MIN, MIN, MAX));
        // Both bounds are inclusive: 1000.00 and 500000.00 pass.
        assertNull(DepositLimits.amountError(MAX, MIN, MAX));
        // A bound the product leaves out is not checked.
        assertNull(DepositLimits.amountError(new BigDecimal("5"), null, null));
    }

    @Test
    public void termMustBeGivenAndLieBetweenTheProductsShortestAndLongestTerm() {
        assertEquals(Integer.valueOf(R.string.deposit_requisites_term_empty), DepositLimits.termError(null, 30, 185));
        // A term of 0 days counts as empty, like null.
        assertEquals(Integer.valueOf(R.string.deposit_requisites_term_empty), DepositLimits.termError(0, 30, 185));
        assertEquals(Integer.valueOf(R.string.deposit_requisites_term_min_error), DepositLimits.termError(29, 30, 185));
        assertEquals(Integer.valueOf(R.string.deposit_requisites_term_max_error), DepositLimits.termError(186, 30, 185));
        assertNull(DepositLimits.termError(30, 30, 185));
        assertNull(DepositLimits.termError(185, 30, 185));
        // With no longest term, 1000 days passes, since only the 30-day minimum applies.
        assertNull(DepositLimits.termError(1000, 30, null));
    }
}
