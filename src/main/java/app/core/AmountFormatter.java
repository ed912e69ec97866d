package app.core;

import androidx.annotation.Nullable;

import java.util.Currency;
import java.util.Locale;

/**
 * Amounts, accounts and currencies as the screens show them.
 * Amounts: grouped by three with a space, '.' before two fraction digits, e.g. "1 234 567.50"
 * (see AmountFormatter2).
 * Accounts: a 28-character BY IBAN is shown in groups of four, e.g.
 * "BY20 ALFA 3012 0000 0000 0000 0001"; other text is shown as it is.
 * Currencies: a numeric ISO 4217 code becomes its letter code, e.g. "933" gives "BYN".
 */
public class AmountFormatter {
    private static final int IBAN_LENGTH = 28;

    public static String format(double amount, int minFractionDigits, int maxFractionDigits) {
        return AmountFormatter2.format(amount, minFractionDigits, maxFractionDigits);
    }

    public static String format(double amount) {
        return AmountFormatter2.format(amount, 2, 2);
    }

    public static String format(double amount, String currencyIso) {
        return AmountFormatter2.format(amount, 2, 2);
    }

    public static double parse(String amount) {
        return AmountFormatter2.parseAmount(amount);
    }

    /**
     * Null, empty or non-numeric text gives 0.
     */
    public static double parseOrZero(@Nullable String amount) {
        if (amount == null) {
            return 0;
        }
        try {
            return AmountFormatter2.parseAmount(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A null amount gives an empty string.
     */
    public static String formatAmount(@Nullable Double amount) {
        return amount == null ? "" : format(amount);
    }

    /**
     * Null or empty text gives an empty string; text that is not a number throws
     * NumberFormatException.
     */
    public static String formatAmount(@Nullable String amount) {
        return amount == null || amount.isEmpty() ? "" : format(AmountFormatter2.parseAmount(amount));
    }

    public static String formatAmount(double amount, String currencyIso) {
        return format(amount);
    }

    public static String formatAmountScaled(double amount, int minFractionDigits, int maxFractionDigits) {
        return format(amount, minFractionDigits, maxFractionDigits);
    }

    public static String formatAmountString(@Nullable String amount) {
        return formatAmount(amount);
    }

    public static String formatAmountText(@Nullable String amount) {
        return formatAmount(amount);
    }

    public static String formatAmountValue(@Nullable String amount) {
        return formatAmount(amount);
    }

    public static String formatSum(double amount, String currencyIso) {
        return format(amount);
    }

    /**
     * The server form with two fraction digits, e.g. 100.5 gives "100.50"; null gives an empty
     * string.
     */
    public static String formatPlain(@Nullable Double amount) {
        return amount == null ? "" : AmountFormatter2.formatAmountString(amount, 2);
    }

    /**
     * Up to two fraction digits and a percent sign, e.g. 12.5 gives "12.5%"; null gives an empty
     * string.
     */
    public static String formatPercent(@Nullable Double percent) {
        return percent == null ? "" : AmountFormatter2.formatDecimal(percent, 2) + "%";
    }

    /**
     * The letter code of a numeric currency code; anything else is returned as it is, and null
     * gives an empty string.
     */
    public static String formatCurrency(@Nullable String code) {
        if (code == null) {
            return "";
        }
        String iso = normalizeCode(code);
        return iso != null ? iso : code;
    }

    public static String formatCurrencyCode(@Nullable String code) {
        return formatCurrency(code);
    }

    /**
     * The letter code of a numeric currency code, or null when the code is missing or unknown.
     */
    public static String normalizeCode(@Nullable String code) {
        if (code == null) {
            return null;
        }
        int numericCode;
        try {
            numericCode = Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (currency.getNumericCode() == numericCode) {
                return currency.getCurrencyCode();
            }
        }
        return null;
    }

    /**
     * A null account stays null.
     */
    public static String formatAccount(@Nullable String account) {
        return groupIban(account, ' ');
    }

    public static String formatAccountNumber(@Nullable String account) {
        return groupIban(account, ' ');
    }

    /**
     * Like formatAccount with '-' between the groups: "BY20-ALFA-3012-0000-0000-0000-0001".
     */
    public static String hyphenateAccountNumber(@Nullable String account) {
        return groupIban(account, '-');
    }

    /**
     * The account as the server takes it: no spaces, upper case, e.g. "by20 alfa 3012..." gives
     * "BY20ALFA3012...".
     */
    public static String formatDefault(String account) {
        return account.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }

    private static String groupIban(@Nullable String account, char separator) {
        if (account == null) {
            return null;
        }
        String compact = account.replaceAll("\\s+", "");
        if (compact.length() != IBAN_LENGTH) {
            return account;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < compact.length(); i += 4) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(compact, i, i + 4);
        }
        return result.toString();
    }
}
