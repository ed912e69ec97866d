/*
 * Static, independent checks for account numbers. isValidIban runs the mod-97 IBAN check on
 * 28-character strings. matchesBankCode and hasIbanLength test the length and the four characters
 * after the check digits. isValidUnp checks a 9-character UNP against its weighted check digit.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigInteger;

public class IbanValidator {

    /**
     * Проверить правильность IBAN счета
     */
    public static boolean isValidIban(@NonNull String iban) {

        if (iban.length() != 28) return false;

        // The first four characters move to the end before conversion, as the mod-97 check
        // requires. For an IBAN starting "BY13", the tail becomes 11 for B, 34 for Y, then 1 and
        // 3, giving "113413".
        char[] ibanChars = iban.substring(4, 28).concat(iban.substring(0, 4)).toCharArray();
        StringBuilder digits = new StringBuilder();
        for (char ch : ibanChars) {
            switch (ch) {
                case 'A':
                    digits.append("10");
                    break;
                case 'B':
                    digits.append("11");
                    break;
                case 'C':
                    digits.append("12");
                    break;
                case 'D':
                    digits.append("13");
                    break;
                case 'E':
                    digits.append("14");
                    break;
                case 'F':
                    digits.append("15");
                    break;
                case 'G':
                    digits.append("16");
                    break;
                case 'H':
                    digits.append("17");
                    break;
                case 'I':
                    digits.append("18");
                    break;
                case 'J':
                    digits.append("19");
                    break;
                case 'K':
                    digits.append("20");
                    break;
                case 'L':
                    digits.append("21");
                    break;
                case 'M':
                    digits.append("22");
                    break;
                case 'N':
                    digits.append("23");
                    break;
                case 'O':
                    digits.append("24");
                    break;
                case 'P':
                    digits.append("25");
                    break;
                case 'Q':
                    digits.append("26");
                    break;
                case 'R':
                    digits.append("27");
                    break;
                case 'S':
                    digits.append("28");
                    break;
                case 'T':
                    digits.append("29");
                    break;
                case 'U':
                    digits.append("30");
                    break;
                case 'V':
                    digits.append("31");
                    break;
                case 'W':
                    digits.append("32");
                    break;
                case 'X':
                    digits.append("33");
                    break;
                case 'Y':
                    digits.append("34");
                    break;
                case 'Z':
                    digits.append("35");
                    break;
                default:
                    // Lowercase letters, spaces and other characters are neither mapped nor
                    // digits, so they are dropped; they shorten the number instead of failing the
                    // check.
                    if (Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                    break;
            }

        }

        // If every character was dropped, the string is empty and the BigInteger constructor
        // throws NumberFormatException.
        BigInteger ibanNumber = new BigInteger(digits.toString());
        ibanNumber = ibanNumber.mod(new BigInteger("97"));

        // The IBAN is valid only when the whole number leaves remainder 1 modulo 97.
        return BigInteger.ONE.equals(ibanNumber);
    }

    public static boolean matchesBankCode(@NonNull String iban, @NonNull String bankCode) {
        // Compares characters 4 to 7, right after the country code and check digits, with the
        // first four characters of bankCode. A non-empty bankCode shorter than four characters
        // throws StringIndexOutOfBoundsException.
        return !TextUtils.isEmpty(iban)
                && !TextUtils.isEmpty(bankCode)
                && iban.length() == 28
                && iban.substring(4, 8).equals(bankCode.substring(0, 4));
    }

    public static boolean isValidUnp(@NonNull String unp) {
        if (unp.length() != 9) return false;

        // Weights 29, 23, 19, 17, 13, 7, 5 and 3 apply to the first eight characters. For
        // "123456789" the sum is 366, and 366 mod 11 is 3, so only a ninth character of 3 would
        // pass.
        int result = Character.getNumericValue(unp.charAt(0)) * 29
                + Character.getNumericValue(unp.charAt(1)) * 23
                + Character.getNumericValue(unp.charAt(2)) * 19
                + Character.getNumericValue(unp.charAt(3)) * 17
                + Character.getNumericValue(unp.charAt(4)) * 13
                + Character.getNumericValue(unp.charAt(5)) * 7
                + Character.getNumericValue(unp.charAt(6)) * 5
                + Character.getNumericValue(unp.charAt(7)) * 3;
        result = result % 11;

        // getNumericValue gives 10 to 35 for letters and -1 for other non-digits, so a remainder
        // of 10 can only match 'A' or 'a' in the last place.
        return result == Character.getNumericValue(unp.charAt(8));
    }

    public static boolean hasIbanLength(@NonNull String iban) {
        return !TextUtils.isEmpty(iban) && iban.length() == 28;
    }
}
