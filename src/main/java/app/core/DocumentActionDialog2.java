/*
 * Builds the message and title for a confirmation dialog about acting on a document, then hands
 * both to MessageDialog with a fixed positive label and a cancel label. buildMessage chooses a set
 * of string resources by action and passes them to appendRelatedDocs. That method branches on the
 * document type to one of three appenders, which read reference numbers from the document's
 * parameter map and append a formatted line only when the reference is present. getTitle chooses a
 * title by action and, for signing, consults the app-wide user list. The helpers are static and
 * share no state except the StringBuilder passed between them.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.enumes.documents.DocumentType;
import by.st.vtb.business.R;

/*
 * Confirmation dialog for a document action that lists the related documents.
 */
public class DocumentActionDialog2 extends MessageDialog {

    /**
     * The message and title are computed inside the superclass constructor call, which is only
     * possible because the helpers are static; the fourth argument is passed as null.
     */
    public DocumentActionDialog2(@NonNull Context context, @NonNull DocumentBean document,
                                 @NonNull DocumentAction type, @NonNull Callback3 callback3) {
        super(context, buildMessage(context, document, type), callback3,
                context.getResources().getString(R.string.salary_contract_dialog_positive),
                null,
                context.getString(R.string.bmobile_cancel), getTitle(context, type));
    }

    /**
     * Returns an empty string for any action other than SEND, SIGN, SIGN_SEND and DELETE. It also
     * returns an empty string when the chosen branch appends nothing, for example when the
     * document type matches none of the appenders.
     */
    public static String buildMessage(@NonNull Context context, @NonNull DocumentBean document, @NonNull DocumentAction action) {
        StringBuilder builder = new StringBuilder();
        switch (action) {
            case SEND:
                appendRelatedDocs(context, document, builder, R.string.document_action_nat_send_related,
                        R.string.document_action_salary_send_related_doc,
                        R.string.document_action_salary_send_related_docs,
                        R.string.document_action_deposit_send_related_docs);
                break;
            case SIGN:
                appendRelatedDocs(context, document, builder, R.string.document_action_nat_sign_related,
                        R.string.document_action_salary_sign_related_doc,
                        R.string.document_action_salary_sign_related_docs,
                        R.string.document_action_common_related_docs);
                break;
            case SIGN_SEND:
                // For a deposit, SIGN_SEND adds the common related-docs text only when RefPP is
                // present. Every other type gets the salary sign-and-send text formatted with the
                // document number, with no check of type or parameters.
                if (document.getType() == DocumentType.DOCUMENT_TYPE_DEPOSIT.getType()) {
                    appendDepositRef(context, document, builder, R.string.document_action_common_related_docs);
                } else {

                    String salaryRelatedNumber = context.getString(R.string.document_action_salary_sign_send_related_docs, document.getDocNum());

                    builder.append(salaryRelatedNumber);

                }
                break;
            case DELETE:
                // DELETE uses the common related-docs text for both the national-currency and the
                // deposit case.
                appendRelatedDocs(context, document, builder, R.string.document_action_common_related_docs,
                        R.string.document_action_salary_del_related_doc,
                        R.string.document_action_salary_del_related_docs,
                        R.string.document_action_common_related_docs);
                break;
            default:
                break;
        }
        return builder.toString();
    }

    /**
     * The three checks are independent ifs on the same type value; a type matching none of them
     * appends nothing.
     */
    public static void appendRelatedDocs(Context context, DocumentBean document,
                                         StringBuilder stringBuilder,
                                         int nat, int salarySingle,
                                         int salaryMulti, int deposit){
        if (document.getType() == DocumentType.DOCUMENT_TYPE_NAT_CUR.getType()) {
            appendNatCurRef(context, document, stringBuilder, nat);
        }
        if (document.getType() == DocumentType.DOCUMENT_TYPE_SALARY.getType()) {
            appendSalaryRef(context, document, stringBuilder, salarySingle, salaryMulti);
        }
        if (document.getType() == DocumentType.DOCUMENT_TYPE_DEPOSIT.getType()) {
            appendDepositRef(context, document, stringBuilder, deposit);
        }
    }

    public static void appendDepositRef(Context context, DocumentBean document, StringBuilder builder, int bodyResId) {
        // The map value is cast to String. A missing or blank RefPP appends nothing; for example,
        // "  " trims to empty and is skipped.
        String refPP = (String) document.getParamsInMap().get("RefPP");
        if (refPP != null && !refPP.trim().isEmpty()) {
            String relatedDocsText = context.getResources().getString(bodyResId, refPP);
            builder.append(relatedDocsText);
        }
    }

    public static void appendNatCurRef(Context context, DocumentBean document, StringBuilder stringBuilder, int resId) {
        // A non-empty DepositOnlineRef selects the unformatted common related-docs text and
        // ignores resId. Otherwise resId is formatted with N_plt as read, without a presence
        // check. Unlike the salary and deposit checks, this test does not trim, so a value of only
        // spaces counts as present.
        if (document.getParamsInMap().get("DepositOnlineRef") != null && !((String) document.getParamsInMap().get("DepositOnlineRef")).isEmpty()) {
            String commonRelated = context.getResources().getString(R.string.document_action_common_related_docs);
            stringBuilder.append(commonRelated);
        } else {
            String natCurSingleBinding = context.getResources().getString(resId,
                    document.getParamsInMap().get("N_plt")
            );
            stringBuilder.append(natCurSingleBinding);
        }
    }

    public static void appendSalaryRef(Context context, DocumentBean document, StringBuilder stringBuilder, int resSingle, int resId) {
        String poruchPP = (String) document.getParamsInMap().get("N_poruch");
        String commissionPP = (String) document.getParamsInMap().get("CommisPPNum");
        String salarySP = (String) document.getParamsInMap().get("N_sp");

        // Both N_poruch and CommisPPNum present selects the plural resource resId; exactly one
        // present selects resSingle; neither present appends nothing. Every branch formats with
        // N_sp, whichever numbers were found. Example: N_poruch "12" with CommisPPNum "" skips the
        // first two branches and matches the third, using resSingle.
        if (poruchPP != null && commissionPP != null && !poruchPP.trim().isEmpty() && !commissionPP.trim().isEmpty()) {
            String relatedDocsText = context.getResources().getString(resId, salarySP);
            stringBuilder.append(relatedDocsText);
        } else if (commissionPP != null && !commissionPP.trim().isEmpty() && (poruchPP == null || poruchPP.trim().isEmpty())) {
            String relatedDocsText = context.getResources().getString(resSingle, salarySP);
            stringBuilder.append(relatedDocsText);
        } else if (poruchPP != null && !poruchPP.trim().isEmpty() && (commissionPP == null || commissionPP.trim().isEmpty())) {
            String relatedDocsText = context.getResources().getString(resSingle, salarySP);
            stringBuilder.append(relatedDocsText);

        }

    }

    /**
     * Returns an empty string for any action without a case here. SIGN and SIGN_SEND share one
     * title pair.
     */
    public static String getTitle(@NonNull Context context, @NonNull DocumentAction type) {
        Resources res = context.getResources();
        switch (type) {
            case DELETE:
                return res.getString(R.string.documents_action_delete_title);
            case VISA:
                return res.getString(R.string.documents_action_visa_title);
            case SIGN_SEND:
            case SIGN:
                // Reads the user list from the app instance on each call, so the SMS variant,
                // chosen when the sign type equals 2, reflects the setting at the moment the
                // dialog is built.
                if (BMobileApp.requireInstance().getUserList().getSmsSignType() == 2) {
                    return res.getString(R.string.documents_action_sign_title_dialog_sms);
                }
                return res.getString(R.string.documents_action_sign_title_dialog);
            case SEND:
                return res.getString(R.string.documents_action_send_title);
            case COPY:
                return res.getString(R.string.documents_action_copy_title);
            case RECALL:
                return res.getString(R.string.documents_action_recall_title);
            default:
                return "";
        }
    }


}
