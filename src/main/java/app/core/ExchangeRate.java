package app.core;

import androidx.annotation.NonNull;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One currency of the national bank's daily rates (a Currency element of XmlExRates): its numeric
 * and letter codes, name, scale and official rate in BYN for that many units. Rates sort by
 * position: USD, EUR and RUB first, then the others in the order of the document.
 */
public class ExchangeRate extends XmlEntity implements Comparable<ExchangeRate> {

    public int currencyCode;
    public String charCode;
    public String name;
    public int scale;
    public double rate;
    public int position;

    /**
     * A parser of the rates document into ExchangeRate items.
     */
    public static ExchangeRateParser xmlParser() {
        try {
            return new ExchangeRateParser();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int compareTo(@NonNull ExchangeRate another) {
        return Integer.compare(position, another.position);
    }
}
