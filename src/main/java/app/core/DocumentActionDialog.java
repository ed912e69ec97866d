/*
 * Builds a confirmation dialog for a group operation on documents. The constructor fills a
 * MessageDialog with a summary text, a button label and a title, each computed by a static helper
 * from the chosen action and the document list. buildSummary totals amounts per currency for
 * documents whose render supports amounts and puts a count phrase before them. The two count
 * helpers pick a Russian-style plural form of that count string.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

import java.util.List;

public class DocumentActionDialog extends MessageDialog {

    /**
     * Arguments go to MessageDialog in its own order: summary text, callback, action label, null,
     * cancel label, title.
     */
    public DocumentActionDialog(@NonNull Context context, @NonNull List<DocumentBean> docs, @NonNull DocumentAction action, @NonNull Callback3 callback) {
        super(
                context,
                buildSummary(context, docs),
                callback,
                getActionButtonText(context, action),
                null,
                context.getString(R.string.bmobile_cancel),
                getDialogTitle(context, action)
        );
    }

    /**
     * Groups documents by numeric currency code in a SparseArray and sums their amounts as
     * doubles. It then writes one count line, followed by one amount-and-currency line per code;
     * if no document supports amounts it writes only the count phrase.
     */
    public static String buildSummary(@NonNull Context context, @NonNull List<DocumentBean> docs) {
        SparseArray<CurrencyAmount<Double, String>> docsByCurr = new SparseArray<>();

        for (DocumentBean doc : docs) {
            // Documents whose render reports no amount support add nothing to the totals but still
            // count in docs.size() below.
            if (!RenderManager.getRender(doc).isAmountSupport())
                continue;


            // The first document of a currency code creates the entry and fixes its ISO label;
            // later ones only add to its amount, e.g. 100.0 and 50.5 under one code give 150.5.
            CurrencyAmount<Double, String> currencyAmount = docsByCurr.get(doc.getCurrCode());
            if (currencyAmount == null) {
                currencyAmount = new CurrencyAmount<>(doc.getAmount(), doc.getCurrIso());
            } else {
                currencyAmount.setAmount(currencyAmount.getAmount() + doc.getAmount());
            }

            docsByCurr.put(doc.getCurrCode(), currencyAmount);
        }

        StringBuilder builder = new StringBuilder();

        if (docsByCurr.size() > 0) {
            builder.append(getItemCountWithAmountMessage(context, docs.size()));
            builder.append("\n");

            // SparseArray keeps its keys sorted, so the lines come out in ascending currency-code
            // order.
            for (int i = 0; i < docsByCurr.size(); i++) {
                CurrencyAmount<Double, String> currencyAmount = docsByCurr.get(docsByCurr.keyAt(i));

                // Each line is the formatted total, a space and the ISO label stored for that
                // code.
                builder.append(String.format("%s %s", AmountFormatter.format(currencyAmount.getAmount().doubleValue(), 2, 2), currencyAmount.getCurrency()));
                builder.append("\n");
            }

        } else {
            // Also reached for an empty list, where the count is 0 and the general plural format
            // is chosen.
            builder.append(getItemCountMessage(context, docs.size()));
        }

        return builder.toString();
    }

    /**
     * Вернет строку вида <n> документ[а|ов] на основе приведеного числа
     */
    public static String getItemCountMessage(@NonNull Context context, int countDocs) {
        // Picks one of three formats from the last digits: 1 uses the single form, 2 to 4 the two
        // form, and the rest the general form. Remainders 10 to 20 modulo 100 always take the
        // general form, so 11, 14 and 112 do too. Example: 21 gives rem100 21 and rem10 1, so the
        // single form; 23 gives the two form; 25 the general one.
        int rem100 = countDocs % 100;

        if (rem100 >= 10 && rem100 <= 20) {
            return context.getString(R.string.doc_group_oper_dialog_message_format, countDocs);
        }

        int rem10 = rem100 % 10;

        switch (rem10) {
            case 1:
                return context.getString(R.string.doc_group_oper_dialog_message_format_single, countDocs);
            case 2:
            case 3:
            case 4:
                return context.getString(R.string.doc_group_oper_dialog_message_format_two, countDocs);
        }

        return context.getString(R.string.doc_group_oper_dialog_message_format, countDocs);
    }

    /**
     * Вернет строку вида <n> документ[а|ов] для сообщения с суммой на основе приведеного числа
     */
    public static String getItemCountWithAmountMessage(@NonNull Context context, int countDocs) {
        // Same plural rule as getItemCountMessage, applied to the with_amount family of strings
        // that buildSummary uses when it lists sums.
        int rem100 = countDocs % 100;

        if (rem100 >= 10 && rem100 <= 20) {
            return context.getString(R.string.doc_group_oper_dialog_message_format_with_amount, countDocs);
        }

        int rem10 = rem100 % 10;

        switch (rem10) {
            case 1:
                return context.getString(R.string.doc_group_oper_dialog_message_format_single_with_amount, countDocs);
            case 2:
            case 3:
            case 4:
                return context.getString(R.string.doc_group_oper_dialog_message_format_two_with_amount, countDocs);
        }

        return context.getString(R.string.doc_group_oper_dialog_message_format_with_amount, countDocs);
    }

    /**
     * Maps each of the four handled actions to its button label; SIGN uses the sms variant of the
     * sign label.
     */
    public static String getActionButtonText(@NonNull Context context, @NonNull DocumentAction action) {
        Resources res = context.getResources();

        switch (action) {
            case SEND:
                return res.getString(R.string.documents_action_send_btn);
            case VISA:
                return res.getString(R.string.documents_action_visa_btn);
            case SIGN:
                return res.getString(R.string.documents_action_sign_btn_sms);
            case DELETE:
                return res.getString(R.string.documents_action_delete_btn);
            // Any other action gets an empty string, so the dialog receives an empty action label.
            default:
                return "";
        }
    }

    /**
     * Titles follow the same four-action mapping as the button text, again with an empty string
     * for any other action.
     */
    public static String getDialogTitle(@NonNull Context context, @NonNull DocumentAction action) {
        Resources res = context.getResources();

        switch (action) {
            case SEND:
                return res.getString(R.string.doc_group_oper_send_dialog_title);
            case VISA:
                return res.getString(R.string.doc_group_oper_visa_dialog_title);
            case SIGN:
                return res.getString(R.string.doc_group_oper_sign_dialog_title);
            case DELETE:
                return res.getString(R.string.doc_group_oper_del_dialog_title);
            default:
                return "";
        }
    }
}
