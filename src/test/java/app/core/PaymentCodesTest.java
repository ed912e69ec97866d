/*
 * Reads dictionary entries whose contents are codes framed by slashes. AnalyticItemChecker decides
 * from the code whether an entry may be used in ordinary payments, budget payments or both. The
 * helpers take the leading code out of the contents, or strip the slashes from a settings value.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** How the code dictionaries (6991, 6993, 6994, 7001) and the settings dictionary 6975 are read. */
public class PaymentCodesTest {

    /**
     * Only the code and the contents vary between entries; the name and the other fields are
     * fixed.
     */
    private static AnalyticItemEntity entry(int code, String contents) {
        return new AnalyticItemEntity(code, "name", "", contents, 0);
    }

    @Test
    public void categoryUseSegmentSaysWhichPaymentsMayUseIt() {
        AnalyticItemEntity payment = entry(1, "/OTHR/1/");
        AnalyticItemEntity budget = entry(2, "/TAXS/2/");
        // The codes used are OTHR (payments only), TAXS (budget only) and SALA (both).
        AnalyticItemEntity both = entry(3, "/SALA/3/");
        AnalyticItemChecker checker = AnalyticItemChecker.INSTANCE;
        assertTrue(checker.isPayment(payment));
        assertFalse(checker.isBudget(payment));
        assertFalse(checker.isPayment(budget));
        assertTrue(checker.isBudget(budget));
        assertTrue(checker.isPayment(both) && checker.isBudget(both));
        // Without the leading slash the entry isn't recognised as a payment code.
        assertFalse(checker.isPayment(entry(4, "OTHR/1/")));
    }

    @Test
    public void codeIsTheFirstOfAtLeastThreeSegments() {
        assertEquals("OTHR", CodePurposeResolver.INSTANCE.getCode(entry(1, "/OTHR/1/")));
        assertEquals("TAXS", BudgetCodeHelper.INSTANCE.codeOf(entry(2, "/TAXS/2/")));
        // "/MM/" has nothing after the code, so no code is returned.
        assertNull(TaxPeriodCodeHelper.INSTANCE.codeOf(entry(3, "/MM/")));
        // Without a leading slash the resolver gives an empty string, not null.
        assertEquals("", CodeCategoryResolver.INSTANCE.getCode(entry(4, "MM/1/")));
    }

    @Test
    public void settingValueIsTheContentsWithoutSlashes() {
        assertEquals("TAXS", BudgetCodeHelper.INSTANCE.formattedOf(entry(1, "/TAXS/")));
        // Surrounding spaces go along with the slashes, so " /1/ " becomes "1".
        assertEquals("1", DocTypeCodeHelper.INSTANCE.nameOf(entry(6, " /1/ ")));
        assertNull(PurposeCodeHelper.INSTANCE.formattedOf(null));
    }
}
