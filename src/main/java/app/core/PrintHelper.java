package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.domain.entity.AccountPrintRequestEntity;
import by.st.bmobile.module_corpcard.domain.CorpCardExtractPrintRequestEntity;
import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Asks the server for the print form (a PDF or DOCX file) of a document, a statement entry, an
 * account statement or a corporate card extract, each through its printforms request. The file
 * format code is that of SharePrinter.getFormatCode (1 DOCX, 2 PDF).
 */
public final class PrintHelper {

    private PrintHelper() {
    }

    /**
     * A saved document by its id (printforms/printQuery).
     */
    public static void printDocumentById(Activity activity, final NetworkCallback<PrintFormResponse> callback,
                                         long documentId, int fileType) {
        execute(new PrintFormRequest(activity, documentId, fileType) {
            @Override
            public void onSuccess(@NonNull PrintFormResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /**
     * One entry of an account statement (printforms/printApplication).
     */
    public static void printStatement(Activity activity, final NetworkCallback<PrintFormResponse> callback,
                                      AccountStatementInfo info) {
        execute(new PrintApplicationRequest(activity, info) {
            @Override
            public void onSuccess(@NonNull PrintFormResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /**
     * A document not saved yet, as it is filled in (printforms/createDocPreviewPrintForm).
     */
    public static void printDocument(Activity activity, final NetworkCallback<PrintFormResponse> callback,
                                     DocumentBean document, int fileType) {
        execute(new DocumentPreviewRequest(activity, document, fileType) {
            @Override
            public void onSuccess(@NonNull PrintFormResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /**
     * A corporate card contract's extract (printforms/printCorpContractsDesc).
     */
    public static void printCardExtract(Activity activity, final NetworkCallback<PrintFormResponse> callback,
                                        CorpCardExtractPrintRequestEntity entity) {
        execute(new CorpCardPrintRequest(activity, entity) {
            @Override
            public void onSuccess(@NonNull PrintFormResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /**
     * An account's statement for a period and filter (printforms/printDesc).
     */
    public static void printAccount(Activity activity, final NetworkCallback<PrintFormResponse> callback,
                                    AccountPrintRequestEntity entity) {
        execute(new AccountPrintRequest(activity, entity) {
            @Override
            public void onSuccess(@NonNull PrintFormResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    private static void execute(BaseHttpRequest<PrintFormResponse> request) {
        BMobileApp.getInstance().getDependencies().execute(request);
    }
}
