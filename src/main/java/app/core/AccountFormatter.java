package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;

import java.util.List;

/**
 * Accounts, amounts and currencies for the document screens; the formats are those of
 * AmountFormatter.
 */
public class AccountFormatter {

    public static String format(@Nullable String account) {
        return AmountFormatter.formatAccount(account);
    }

    public static String format(double amount) {
        return AmountFormatter.format(amount);
    }

    public static String formatAccount(@Nullable String account) {
        return AmountFormatter.formatAccount(account);
    }

    public static String formatAmount(@Nullable Double amount) {
        return AmountFormatter.formatAmount(amount);
    }

    public static String formatAmount(@Nullable String amount) {
        return AmountFormatter.formatAmount(amount);
    }

    /**
     * The server form with two fraction digits, e.g. 100.5 gives "100.50"; null stays null.
     */
    public static String toAmountString(@Nullable Double amount) {
        return amount == null ? null : AmountFormatter2.formatAmountString(amount, 2);
    }

    public static String formatCurrency(@Nullable String code) {
        return AmountFormatter.formatCurrency(code);
    }

    /**
     * The letter code of a numeric currency code, or null when it is missing or unknown.
     */
    public static String getCurrencyName(@Nullable String code) {
        return AmountFormatter.normalizeCode(code);
    }

    /**
     * Each error of the list names one document that failed.
     */
    public static List<DocumentActionErrorListBean.DocumentError> getFailedDocuments(DocumentActionErrorListBean errorList) {
        return errorList.getErrors();
    }

    /**
     * The item's own view, inflated without a parent and bound, for adding to a plain layout.
     */
    public static View wrap(ListItem item, Context context) {
        return ListItemRenderer.createView(item, context, null);
    }

    /**
     * "1 234,50 BYN" gets the style on the fraction and the currency ("50 BYN"); text without a
     * ',' gets it on the part after the last space.
     */
    public static CharSequence applyStyle(Context context, String amountCurrency, @StyleRes int style) {
        int start = amountCurrency.lastIndexOf(',') + 1;
        if (start == 0) {
            start = amountCurrency.lastIndexOf(' ') + 1;
        }
        SpannableString result = new SpannableString(amountCurrency);
        result.setSpan(new TextAppearanceSpan(context, style), start, amountCurrency.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
