/*
 * Covers checks behind the BYN payment screens. ContractorFilter assigns each payee to a group by
 * its account. IbanValidator checks an IBAN's length and check digits, whether it matches a BIC,
 * and a UNP check digit. DateParser accepts only dates that exist and have no trailing text.
 * ContentsUtils writes a numeric priority as two digits. PaymentIndicationMapper maps an
 * indication code to a title. ApiEndpoints and DictionaryUrls build service paths.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.vtb.business.R;

import org.junit.Test;

/** Rules of the BYN payment screens: payee groups, account and UNP checks, typed dates, priorities. */
public class PaymentRulesTest {

    /**
     * A payee whose only filled fields are the account and the name.
     */
    private static PaymentContractorBean payee(String account) {
        PaymentContractorBean bean = new PaymentContractorBean();
        bean.setAccount(account);
        bean.setName("payee");
        return bean;
    }

    @Test
    public void payeeGroupFollowsBalanceAccount() {
        // The accounts differ in the four characters after the bank code. 3012 falls in group 0,
        // 3014 in group 1 and 3602 in group 2.
        PaymentContractorBean legal = payee("BY60AKBB30120000000010000000");
        PaymentContractorBean individual = payee("BY62BPSB30140000000020000000");
        PaymentContractorBean budget = payee("BY95AKBB36029000000000000000");
        assertTrue(ContractorFilter.isAccountMatching(legal, 0));
        assertFalse(ContractorFilter.isAccountMatching(legal, 1));
        assertTrue(ContractorFilter.isAccountMatching(individual, 1));
        assertFalse(ContractorFilter.isAccountMatching(individual, 0));
        assertTrue(ContractorFilter.isAccountMatching(budget, 2));
        assertFalse(ContractorFilter.isAccountMatching(budget, 0));
        // A four-character account fits group 0 but is accepted by group 3.
        assertFalse(ContractorFilter.isAccountMatching(payee("BY60"), 0));
        assertTrue(ContractorFilter.isAccountMatching(payee("BY60"), 3));
        // Filtering the three payees to group 2 keeps only the budget payee.
        assertEquals(1, ContractorFilter.filterContractors(java.util.Arrays.asList(legal, individual, budget), 2).size());
    }

    @Test
    public void ibanNeedsTwentyEightCharsAndCheckDigits() {
        // Changing the check digits from 15 to 16 fails the check. Dropping one character, leaving
        // 27, fails it too.
        assertTrue(IbanValidator.isValidIban("BY15AKBB30120000000040000000"));
        assertFalse(IbanValidator.isValidIban("BY16AKBB30120000000040000000"));
        assertFalse(IbanValidator.isValidIban("BY15AKBB3012000000004000000"));
        // The bank code AKBB inside the IBAN agrees with the BIC AKBBBY2X but not with BPSBBY2X.
        assertTrue(IbanValidator.matchesBankCode("BY15AKBB30120000000040000000", "AKBBBY2X"));
        assertFalse(IbanValidator.matchesBankCode("BY15AKBB30120000000040000000", "BPSBBY2X"));
    }

    @Test
    public void unpCheckDigitIsWeightedSumModEleven() {
        assertTrue(IbanValidator.isValidUnp("190000005"));
        assertTrue(IbanValidator.isValidUnp("100000007"));
        // The number differs from the valid one only in its ninth digit, so a wrong check digit is
        // rejected. An eight-digit UNP fails as well.
        assertFalse(IbanValidator.isValidUnp("190000006"));
        assertFalse(IbanValidator.isValidUnp("19000000"));
    }

    @Test
    public void typedDateMustExist() {
        // 2024 is a leap year and 2023 is not, so only the first 29 February exists. "1.1.20x"
        // fails on its form.
        assertTrue(DateParser.isValid("29.02.2024"));
        assertFalse(DateParser.isValid("29.02.2023"));
        assertFalse(DateParser.isValid("1.1.20x"));
        // The parse is strict: trailing text after the date gives null instead of a date.
        assertNull(DateParser.parse("05.03.2024 extra", DateParser.DATE_PATTERN));
    }

    @Test
    public void numericPriorityHasTwoDigits() {
        // One digit gets a leading zero, and spaces are trimmed. "AB" is trimmed but not padded,
        // and null becomes an empty string.
        assertEquals("07", ContentsUtils.normalize("7"));
        assertEquals("22", ContentsUtils.normalize(" 22 "));
        assertEquals("AB", ContentsUtils.normalize(" AB "));
        assertEquals("", ContentsUtils.normalize(null));
    }

    @Test
    public void indicationCodeGivesItsTitle() {
        // Code "1" is a payment and "0" is a returned payment. Any other code, such as "2", gets
        // the empty-item title.
        assertEquals(R.string.payment_req_payment, PaymentIndicationMapper.INSTANCE.fromCodeRes("1"));
        assertEquals(R.string.payment_req_return_payment, PaymentIndicationMapper.INSTANCE.fromCodeRes("0"));
        assertEquals(R.string.payment_indication_list_item_empty, PaymentIndicationMapper.INSTANCE.fromCodeRes("2"));
    }

    @Test
    public void contractorAndSalaryCallsLiveUnderTheirServices() {
        // A bare method name gets its service path with a version. A name that already holds a
        // path is returned unchanged.
        assertEquals("contractors/1.0.0/addContractor", ApiEndpoints.resolve("addContractor"));
        assertEquals("salary/1.0.0/getEmployeeSet", ApiEndpoints.resolve("getEmployeeSet"));
        assertEquals("documents/getQuery", ApiEndpoints.resolve("documents/getQuery"));
        assertEquals("dictionaries/1.0.0/getSwiftList", DictionaryUrls.forMethod("getSwiftList"));
    }
}
