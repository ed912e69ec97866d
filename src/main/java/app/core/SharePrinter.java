/*
 * Lets a user export a document, statement, account print or card extract as PDF or Word, then
 * share or save it. A print method stores its request and opens a format dialog. Choosing a format
 * sets mimeType and opens the share sheet, which is refused for a demo or missing user. Picking a
 * target, or download, calls downloadAndShare: it sends the request through PrintHelper and on
 * reply either shares the file to that target or saves it and shows its path. Subclasses supply
 * setLoading and onError.
 */
package app.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBUser;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.domain.entity.AccountPrintRequestEntity;
import by.st.bmobile.module_corpcard.domain.CorpCardExtractPrintRequestEntity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public abstract class SharePrinter {

    public abstract void setLoading(boolean param1);

    public abstract void onError(MBNetworkException param1);

    /**
     * PDF is the starting format until the dialog changes mimeType.
     */
    public SharePrinter(Activity activity) {
        this.pdfMimeType = "application/pdf";
        this.docPdfMimeType = "application/pdf";
        this.wordMimeType = "application/msword";
        this.mimeType = "application/pdf";
        this.activity = activity;
    }

    /**
     * Example: the Word type gives 1; PDF, or any other value, gives 2.
     */
    public final int getFormatCode() {
        return this.mimeType.equals(this.wordMimeType) ? 1 : 2;
    }

    public final void downloadAndShare(@Nullable final ActivityInfo info) {
        NetworkCallback printCallBack = new NetworkCallback<PrintFormResponse>() {
            @Override
            public void onError(MBNetworkException e) {
                SharePrinter.this.setLoading(false);
                // Keeps the server's error code but replaces its message with a localized download
                // error.
                SharePrinter.this.onError(new MBNetworkException(e.getCode(), SharePrinter.this.activity.getString(R.string.share_download_error)));
            }

            @Override
            public void onSuccess(PrintFormResponse response) {
                SharePrinter.this.setLoading(false);
                // A null target means the user chose download, so the file is saved locally rather
                // than sent to an app.
                if (info != null) {
                    ShareHelper.shareFileToTarget(SharePrinter.this.activity, info, response.getFileName(), response.getContent(), SharePrinter.this.mimeType);
                } else {
                    File file = ShareHelper.saveShareFile(SharePrinter.this.activity, response.getFileName(), response.getContent());
                    // When saving returns null, nothing is shown and no error is reported.
                    if (file != null) {
                        Toast.makeText(SharePrinter.this.activity, SharePrinter.this.activity.getString(R.string.share_download_success, new Object[]{file.getAbsolutePath()}), Toast.LENGTH_LONG).show();
                    }
                }

            }
        };
        // Both callbacks switch loading off again, whether the request succeeds or fails.
        this.setLoading(true);
        // The first set request wins, in this order: documentId, pendingSource, document,
        // cardExtractRequest, accountRequest. A documentId of 0 counts as unset.
        if (this.documentId != 0L) {
            PrintHelper.printDocumentById(this.activity, printCallBack, this.documentId, this.getFormatCode());
        } else if (this.pendingSource != null) {
            this.pendingSource.setFileType(this.getFormatCode());
            PrintHelper.printStatement(this.activity, printCallBack, this.pendingSource);
        } else if (this.document != null) {
            PrintHelper.printDocument(this.activity, printCallBack, this.document, this.getFormatCode());
        } else if (this.cardExtractRequest != null) {
            // mimeType is only ever given the PDF or Word value here, so one of these two branches
            // sets the request type.
            if (this.mimeType.equals("application/pdf")) {
                this.cardExtractRequest.setType(CorpCardExtractPrintRequestEntity.Type.PDF);
            } else if (this.mimeType.equals("application/msword")) {
                this.cardExtractRequest.setType(CorpCardExtractPrintRequestEntity.Type.DOCX);
            }
            PrintHelper.printCardExtract(this.activity, printCallBack, this.cardExtractRequest);
        } else if (this.accountRequest != null) {
            if (this.mimeType.equals("application/pdf")) {
                this.accountRequest.setPrintType(AccountPrintRequestEntity.PrintType.PDF);
            } else if (this.mimeType.equals("application/msword")) {
                this.accountRequest.setPrintType(AccountPrintRequestEntity.PrintType.DOCX);
            }
            PrintHelper.printAccount(this.activity, printCallBack, this.accountRequest);
        }

    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must pick PDF, Word or
     * cancel. Cancel does nothing, which leaves the stored request in place for a later call.
     */
    public final void showFormatDialog() {
        (new MaterialDialog.Builder(this.activity)).titleColor(ThemeAttrs.resolveAttr(this.activity, R.attr.colorBMobileStrongText)).title(R.string.choose_share_format).cancelable(false).backgroundColor(ThemeAttrs.resolveAttr(this.activity, R.attr.colorBMobileLightBackground)).positiveColor(ThemeAttrs.resolveAttr(this.activity, R.attr.colorBMobileStrongText)).positiveText(R.string.share_format_pdf).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SharePrinter.this.mimeType = "application/pdf";
                SharePrinter.this.showShareSheet();
            }
        }).negativeColor(ThemeAttrs.resolveAttr(this.activity, R.attr.colorBMobileStrongText)).negativeText(R.string.share_format_docx).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SharePrinter.this.mimeType = "application/msword";
                SharePrinter.this.showShareSheet();
            }
        }).neutralColor(ThemeAttrs.resolveAttr(this.activity, R.attr.colorBMobileSecondaryText)).neutralText(R.string.cancel).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).build().show();
    }

    /**
     * Each print method only stores its request; the network call waits until the user picks both
     * a format and a target.
     */
    public void printDocumentId(long id) {
        this.documentId = id;
        this.showFormatDialog();
    }

    public void printDocument(DocumentBean document) {
        this.document = document;
        this.showFormatDialog();
    }

    public void printWithSource(AccountStatementInfo statementInfo) {
        this.pendingSource = statementInfo;
        this.showFormatDialog();
    }

    public void printAccount(AccountPrintRequestEntity reqEntity) {
        this.accountRequest = reqEntity;
        this.showFormatDialog();
    }

    public void printCardExtract(CorpCardExtractPrintRequestEntity reqEntity) {
        this.cardExtractRequest = reqEntity;
        this.showFormatDialog();
    }

    public final void showShareSheet() {
        // A null user is treated like a demo user and gets the not-allowed message instead of the
        // sheet.
        MBUser user = BMobileApp.requireInstance().requireUser();
        if (user != null && !user.getIsDemo()) {
            ShareHelper.showShareDialog(this.activity, new ShareHelper.ShareDialogListener() {
                @Override
                public void onShareTargetSelected(@NonNull BottomSheetDialog dialog, @NonNull ActivityInfo info) {
                    // The download starts before the sheet is dismissed, and its result arrives
                    // later through the print callback.
                    SharePrinter.this.downloadAndShare(info);
                    dialog.dismiss();
                }

                @Override
                public void onDownloadClicked(@NonNull BottomSheetDialog dialog) {
                    SharePrinter.this.downloadAndShare(null);
                    dialog.dismiss();
                }
            });
        } else {
            (new MessageDialog(this.activity, this.activity.getString(R.string.not_alowed_for_demo))).showIfActive();
        }

    }

    public final Activity activity;
    public final String wordMimeType;
    public final String docPdfMimeType;
    public final String pdfMimeType;
    public AccountStatementInfo pendingSource;
    public DocumentBean document;
    /**
     * Zero means no document id; any other value takes priority over every other request.
     */
    public long documentId;
    public AccountPrintRequestEntity accountRequest;
    public CorpCardExtractPrintRequestEntity cardExtractRequest;
    /**
     * Written by the format dialog and read when the request and its reply are handled.
     */
    public String mimeType;

}
