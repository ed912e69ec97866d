/*
 * Runs ExchangeRate.xmlParser over a daily rates document and over error documents. Rates come
 * back in document order with their numeric code, letter code, scale, name and rate. Sorting the
 * list puts USD, EUR and RUB first, and each rate's position then equals its index. An Error
 * document makes the parser throw MBNetworkException, carrying ProcRetCode as the code and the
 * Russian message text. A code that isn't a number becomes -9999.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import by.st.mbank_utils.exceptions.MBNetworkException;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The national bank's rates document (XmlExRates.aspx) read by ExchangeRateParser.
 */
public class ExchangeRateParserTest extends AppTest {

    /**
     * The document order is AUD, RUB, USD, EUR, CNY, so the popular currencies are not first
     * before sorting. RUB and CNY have a scale other than 1.
     */
    private static final String RATES = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<DailyExRates Date=\"03/15/2024\">\n"
            + "  <Currency Id=\"440\"><NumCode>036</NumCode><CharCode>AUD</CharCode><Scale>1</Scale>"
            + "<Name>Австралийский доллар</Name><Rate>2.1234</Rate></Currency>\n"
            + "  <Currency Id=\"456\"><NumCode>643</NumCode><CharCode>RUB</CharCode><Scale>100</Scale>"
            + "<Name>Российских рублей</Name><Rate>3.5510</Rate></Currency>\n"
            + "  <Currency Id=\"431\"><NumCode>840</NumCode><CharCode>USD</CharCode><Scale>1</Scale>"
            + "<Name>Доллар США</Name><Rate>3.2500</Rate></Currency>\n"
            + "  <Currency Id=\"451\"><NumCode>978</NumCode><CharCode>EUR</CharCode><Scale>1</Scale>"
            + "<Name>Евро</Name><Rate>3.5400</Rate></Currency>\n"
            + "  <Currency Id=\"449\"><NumCode>156</NumCode><CharCode>CNY</CharCode><Scale>10</Scale>"
            + "<Name>Китайских юаней</Name><Rate>4.5200</Rate></Currency>\n"
            + "</DailyExRates>";

    /**
     * The bytes are encoded as UTF-8 to match the declared encoding, so the Cyrillic names come
     * through intact.
     */
    private static InputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsEveryCurrencyWithUsdEurRubFirst() throws Exception {
        // The result is copied into an ArrayList so that Collections.sort has a mutable list to
        // reorder.
        List<ExchangeRate> rates = new ArrayList<>(ExchangeRate.xmlParser().parse(stream(RATES)));

        assertEquals(5, rates.size());
        // RUB is second in the document, so index 1 shows the parser keeps document order.
        ExchangeRate rub = rates.get(1);
        assertEquals(643, rub.currencyCode);
        assertEquals("RUB", rub.charCode);
        assertEquals(100, rub.scale);
        assertEquals("Российских рублей", rub.name);
        // "3.5510" is read as the double 3.551 and compared within a tolerance of 1e-9.
        assertEquals(3.551, rub.rate, 1e-9);

        // This uses ExchangeRate's natural order. USD, EUR and RUB come first, followed by AUD and
        // then CNY.
        Collections.sort(rates);
        String[] order = {"USD", "EUR", "RUB", "AUD", "CNY"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], rates.get(i).charCode);
            assertEquals(i, rates.get(i).position);
        }
    }

    @Test
    public void errorDocumentBecomesNetworkException() throws Exception {
        String error = "<Error><ProcRetCode>17</ProcRetCode><Title>Курсы</Title>"
                + "<Message><Rus>Нет курсов на дату</Rus></Message></Error>";
        try {
            ExchangeRate.xmlParser().parse(stream(error));
            fail("an error document must not parse");
        } catch (MBNetworkException e) {
            // The code 17 comes from ProcRetCode and the message from Message/Rus.
            assertEquals(17, e.getCode());
            assertEquals("Нет курсов на дату", e.getMessage());
        }

        try {
            ExchangeRate.xmlParser().parse(stream("<Error><ProcRetCode>x</ProcRetCode></Error>"));
            fail("an error document must not parse");
        } catch (MBNetworkException e) {
            // ProcRetCode "x" can't be read as a number, so the code falls back to -9999.
            assertEquals(-9999, e.getCode());
        }
    }
}
