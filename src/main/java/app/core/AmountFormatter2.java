package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amounts as the screens show them and as the server takes them.
 * Shown: groups of three split by a space and '.' before the fraction, e.g. 1234567.5 with two
 * fraction digits gives "1 234 567.50".
 * Shown form also from formatGrouped, which the BYN form's amount takes on blur: its decimal point
 * survives the caller stripping the locale's grouping separator on focus (',' in English).
 * Russian form (formatAmount with a currency): Russian grouping (a no-break space)
 * and ',' before the fraction, e.g. "1 234 567,50".
 * Server form (formatAmountString, formatFloat, toServerAmount): no grouping, '.' before the
 * fraction, e.g. "1234567.50".
 * Fractions are rounded half up.
 */
public class AmountFormatter2 {
    private static final Locale RU_LOCALE = new Locale("ru", "RU");

    public static String format(double amount, int minFractionDigits, int maxFractionDigits) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setMinimumFractionDigits(minFractionDigits);
        format.setMaximumFractionDigits(maxFractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        // BigDecimal.valueOf keeps the decimal digits of the double, so 2.675 rounds to 2.68.
        return format.format(BigDecimal.valueOf(amount));
    }

    public static String format(double amount, int fractionDigits) {
        return format(amount, fractionDigits, fractionDigits);
    }

    /**
     * A null amount gives an empty string; text that is not a number throws
     * NumberFormatException.
     */
    public static String format(String amount, int minFractionDigits, int maxFractionDigits) {
        if (amount == null) {
            return "";
        }
        return format(parseAmount(amount), minFractionDigits, maxFractionDigits);
    }

    /**
     * Two fraction digits whatever the currency.
     */
    public static String format(double amount, String currencyIso) {
        return format(amount, 2, 2);
    }

    public static String formatAmount(double amount, int minFractionDigits, int maxFractionDigits) {
        return format(amount, minFractionDigits, maxFractionDigits);
    }

    public static String formatAmount(double amount, int fractionDigits) {
        return format(amount, fractionDigits, fractionDigits);
    }

    /**
     * Russian form with two fraction digits, e.g. 100.5 gives "100,50". The grouping separator is
     * a no-break space, so the result never contains a plain space.
     */
    public static String formatAmount(double amount, String currencyIso) {
        return formatRussian(amount);
    }

    public static String formatAmountWithCurrency(double amount, String currencyIso) {
        return format(amount, 2, 2);
    }

    public static String formatGrouped(double amount) {
        return format(amount, 2);
    }

    public static String formatAmountString(double amount, int fractionDigits) {
        return BigDecimal.valueOf(amount).setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The float is read through its shortest decimal text, so 30.0f gives "30.00" and not the
     * binary expansion.
     */
    public static String formatFloat(float value, int fractionDigits) {
        return new BigDecimal(Float.toString(value)).setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Up to maxFractionDigits fraction digits, without grouping and without trailing zeros: 2.5
     * with 4 gives "2.5", 2.123456 gives "2.1235".
     */
    public static String formatDecimal(double value, int maxFractionDigits) {
        return formatDecimal(value, 0, maxFractionDigits);
    }

    /**
     * Without grouping, '.' before the fraction, between min and max fraction digits.
     */
    public static String formatDecimal(double value, int minFractionDigits, int maxFractionDigits) {
        DecimalFormat format = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
        format.setMinimumFractionDigits(minFractionDigits);
        format.setMaximumFractionDigits(maxFractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(value));
    }

    /**
     * Shown or typed text to the server form with two fraction digits: "1 234,5" gives "1234.50".
     */
    public static String toServerAmount(String amount) {
        return formatAmountString(parseAmount(amount), 2);
    }

    /**
     * Drops every space (plain, no-break and narrow no-break) and turns ',' into '.', so "1 234,50"
     * gives "1234.50".
     */
    public static String normalizeAmount(String amount) {
        return amount.replaceAll("[\\s\\u00A0\\u202F]", "").replace(',', '.');
    }

    /**
     * Reads shown, typed or server text. Empty or non-numeric text throws NumberFormatException.
     */
    public static double parseAmount(String amount) {
        return Double.parseDouble(normalizeAmount(amount));
    }

    public static double parse(String amount) {
        return parseAmount(amount);
    }

    private static String formatRussian(double amount) {
        NumberFormat format = NumberFormat.getNumberInstance(RU_LOCALE);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(amount));
    }
}
