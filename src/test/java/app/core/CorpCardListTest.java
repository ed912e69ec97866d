/*
 * Checks that AccountResponseMapper turns a corporate card list answer into CorpContract cards,
 * and that CorpContract.matches searches a card's text fields. The currency is given once for the
 * contract and shows up on each card. An ISO card period becomes a date, while a period in "08/26"
 * form leaves the date null. The expireDate flag becomes isExpired, irreducibleBalance becomes the
 * minimum balance, and a null answer maps to null.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import org.junit.Test;

public class CorpCardListTest {

    @Test
    public void cardsOfAContractCarryItsCurrencyAndTheirExpiry() {
        CorpCardsBpcListResponse response = new Gson().fromJson("{\"contractCurrency\":933,\"cards\":["
                + "{\"contractBPCNum\":700101,\"cardHolderFIO\":\"Иванов\",\"cardPeriod\":\"2026-08-31\","
                + "\"currentBalance\":150.00,\"irreducibleBalance\":20.00,\"expireDate\":false},"
                + "{\"cardPeriod\":\"08/26\",\"expireDate\":true}]}", CorpCardsBpcListResponse.class);

        AccountResponse cards = new AccountResponseMapper().mapResponse(response);

        CorpContract card = cards.getCards().get(0);
        assertEquals(Long.valueOf(700101), card.getContractNumber());
        // Cards carry no currency of their own, so 933 comes from the contract-level field.
        assertEquals(Integer.valueOf(933), card.getCurrencyCode());
        // Locale.US keeps the formatting independent of the device locale. "2026-08-31" comes out
        // as 31.08.2026.
        assertEquals("31.08.2026", new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(card.getCardDate()));
        assertEquals(new BigDecimal("20.00"), card.getMinimumBalance());
        assertFalse(card.isExpired());
        assertTrue(cards.getCards().get(1).isExpired());
        assertNull(cards.getCards().get(1).getCardDate());
        assertNull(new AccountResponseMapper().mapResponse(null));
    }

    @Test
    public void searchFindsHolderNumberNameOrStatus() {
        // Fields that search doesn't need are left null or false.
        CorpContract card = new CorpContract(1L, null, 933, "Иванов Иван", "4111 **** 1234", "IVAN IVANOV", null,
                false, "Активна", null, null, null, null);
        // Pattern.quote makes the search text literal. CASE_INSENSITIVE lets "ivan iv" match "IVAN
        // IVANOV".
        Pattern number = Pattern.compile(Pattern.quote("1234"), Pattern.CASE_INSENSITIVE);
        Pattern name = Pattern.compile(Pattern.quote("ivan iv"), Pattern.CASE_INSENSITIVE);

        assertTrue(card.matches(number));
        assertTrue(card.matches(name));
        // No field contains this surname, so the card doesn't match.
        assertFalse(card.matches(Pattern.compile(Pattern.quote("Петров"))));
    }
}
