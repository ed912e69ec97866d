/*
 * Parses a daily exchange-rate XML feed into ExchangeRate items, one per /DailyExRates/Currency
 * element. onField receives each child field's path and text and fills the matching property.
 * NumCode also sets a display position: USD, EUR and RUB take 0, 1 and 2, and other currencies
 * take 3, 4, 5… in the order they are read.
 */
package app.core;

import by.st.mbank_utils.beans.Iso;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ExchangeRateParser extends XmlListParser<ExchangeRate> {
    public final int rootDepth = 3;
    /**
     * Next free position for currencies outside the fixed three. It is never reset, so a second
     * document parsed by the same instance continues the count.
     */
    public int currencyIndex = 3;
    public NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    public ExchangeRateParser() throws XmlPullParserException {
        super("/DailyExRates/Currency");
    }

    @Override
    public void onField(ExchangeRate object, String path, String value, Map<String, String> attrs) {
        String path2 = getItemTag() + "/NumCode";
        if (path.equals(path2)) {
            // A non-numeric code throws NumberFormatException here, before any position is chosen.
            object.currencyCode = Integer.parseInt(value);
            if (value.equalsIgnoreCase(Iso.USD.getCode())) {
                object.position = 0;
                return;
            } else if (value.equalsIgnoreCase(Iso.EUR.getCode())) {
                object.position = 1;
                return;
            } else if (value.equalsIgnoreCase(Iso.RUB.getCode())) {
                object.position = 2;
                return;
            } else {
                object.position = this.currencyIndex;
                this.currencyIndex++;
                return;
            }
        }
        String path3 = getItemTag() + "/CharCode";
        if (path.equals(path3)) {
            object.charCode = value;
            return;
        }
        String path4 = getItemTag() + "/Rate";
        if (path.equals(path4)) {
            object.rate = parseRate(value);
            return;
        }
        String path5 = getItemTag() + "/Name";
        if (path.equals(path5)) {
            object.name = value;
            return;
        }
        String path6 = getItemTag() + "/Scale";
        if (path.equals(path6)) {
            object.scale = Integer.parseInt(value);
        }
    }

    public final double parseRate(String rate) {
        try {
            // The US locale makes '.' the decimal mark. A value that cannot be parsed is logged
            // and stored as 0.0.
            return this.numberFormat.parse(rate).doubleValue();
        } catch (ParseException e) {
            ErrorLogger.logException(e);
            return 0.0d;
        }
    }
}
