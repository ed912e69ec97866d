/*
 * Checks how QuotesMapper turns a quotes answer, parsed by Gson into QuotesBean, into
 * ClientCurrencyPairModel entries, and how RateFormatter rounds rates. Pairs come out in the same
 * order as the answer. A quote without rates still yields a pair, with empty rate lists. The
 * formatter shows four decimal places, rounding half up, and shows null as an empty string.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

public class ConversionQuotesTest {

    /**
     * The first quote carries one buying rate and one selling rate, each with a volatility. The
     * second has no rates object at all.
     */
    private static final String QUOTES = "{\"quotesList\":["
            + "{\"baseCurrencyCode\":840,\"baseCurrencyISO\":\"USD\",\"quoteCurrencyCode\":933,\"quoteCurrencyISO\":\"BYN\","
            + "\"currencyPairCode\":\"USDBYN\",\"rates\":{\"buyingRates\":[{\"rate\":3.2,\"volatility\":2}],"
            + "\"sellingRates\":[{\"rate\":3.2705,\"volatility\":1}]}},"
            + "{\"baseCurrencyCode\":978,\"baseCurrencyISO\":\"EUR\",\"quoteCurrencyCode\":840,\"quoteCurrencyISO\":\"USD\"}]}";

    @Test
    public void quoteBecomesPairDealtInItsBaseCurrency() {
        List<ClientCurrencyPairModel> pairs =
                QuotesMapper.INSTANCE.toHolder(new Gson().fromJson(QUOTES, QuotesBean.class)).getClientCurrencyPairs();

        // USD/BYN: base code 840 becomes the sell code and quote code 933 becomes the buy code.
        ClientCurrencyPairModel usd = pairs.get(0);
        // The base currency is the one bought or sold (sent as currCodeBuy/currCodeSell of the deal).
        assertEquals(840, usd.getCurrCodeSell());
        assertEquals(933, usd.getCurrCodeBuy());
        assertEquals("USD", usd.baseCurrencyISO);
        assertEquals("BYN", usd.quoteCurrencyISO);
        // A purchase is priced by the bank's selling rate, a sale by its buying rate.
        assertEquals(new BigDecimal("3.2705"), usd.getSellingRates().get(0).getRate());
        assertEquals(1, usd.getSellingRates().get(0).getVolatility());
        assertEquals(new BigDecimal("3.2"), usd.getBuyingRates().get(0).getRate());
        // Order of the answer is the starting position; every pair starts shown.
        assertEquals(1, pairs.get(1).getPosition());
        assertTrue(pairs.get(0).isActive() && pairs.get(1).isActive());
        // A missing rates object gives an empty list, not null.
        assertTrue(pairs.get(1).getSellingRates().isEmpty());
    }

    @Test
    public void ratesShowFourPlacesRoundedHalfUp() {
        // The delta is 0, so the double must match exactly. The value 3.274561 rounded at the
        // fourth place: the next digit is 6, so 3.2745 becomes 3.2746.
        assertEquals(3.2746, RateFormatter.INSTANCE.round(3.274561, 4), 0);
        // The dropped digit is exactly 5, so rounding half up lifts the fourth place from 5 to 6.
        assertEquals("3.2746", RateFormatter.INSTANCE.format(new BigDecimal("3.27455")));
        // The value is padded with zeros to four places: 3.2 becomes "3.2000".
        assertEquals("3.2000", RateFormatter.INSTANCE.formatRate(3.2, 4));
        assertEquals("", RateFormatter.INSTANCE.format(null));
    }
}
