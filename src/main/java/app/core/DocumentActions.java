/*
 * Runs the app's document, account, report and signing requests on behalf of a NetworkCallback.
 * Each method builds an anonymous request subclass whose onSuccess and onError forward to the
 * caller's callback, sometimes after normalising documents with the wrap helpers. It then checks
 * the current user: normal users have the request executed through the app's dependencies, while
 * demo users get the request's getDefaultResult handed straight to onSuccess. postAuditReport
 * posts a ResultEvent to the session cache instead of using a callback. The wrap helpers convert
 * each DocumentBean's params into a map and swap in the bean that DocumentBean.wrapBean returns.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import quavavel.MBUser;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentSignedListBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.network.requests.documents.PaymentOrderDocumentsRequest;
import by.st.mbank_utils.exceptions.MBNetworkException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.List;

public class DocumentActions {
  /**
   * Alias for wrapReportDocuments, applied to every audit report result on both the network and
   * demo paths.
   */
  public static DocumentsResponse wrapAuditReport(DocumentsResponse documentsResponse) {
    return wrapReportDocuments(documentsResponse);
  }

  /**
   * Alias for wrapPaymentDocuments, whose body matches wrapReportDocuments, so payment and audit
   * results get the same per-document conversion.
   */
  public static DocumentsResponse wrapPaymentReport(DocumentsResponse documentsResponse) {
    return wrapPaymentDocuments(documentsResponse);
  }

  /**
   * Alias for wrapDocument, used by loadDocument's network success path.
   */
  public static DocumentBean wrapSingleDocument(final DocumentBean documentBean) {
    return wrapDocument(documentBean);
  }

  /**
   * Fetches a ProfileBean through AcodeCheckedRequest. The request object is built before the user
   * check, so a missing user simply discards it.
   */
  public static void getAcodeState(final Context context, final NetworkCallback<ProfileBean> networkCallback) {
    AcodeCheckedRequest request = new AcodeCheckedRequest(context) {
      @Override
      public void onSuccess(@NonNull ProfileBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    // With no current user the method returns without calling either callback method, so a caller
    // waiting on the callback gets no answer at all.
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(request);
    } else {
      // Demo users never reach the network. The default result is delivered on the calling thread
      // before this method returns.
      networkCallback.onSuccess((request.getDefaultResult()));
    }
  }

  /**
   * Loads the account with the given id as an AccountBean. The demo check reads requireUser()
   * directly, with no separate null branch like the one in getAcodeState.
   */
  public static void loadAccount(final Context context, final NetworkCallback<AccountBean> networkCallback, long id) {
    AccountRequest suggestionRequest = new AccountRequest(context, id) {
      @Override
      public void onSuccess(@NonNull AccountBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  /**
   * Finishes signing the document in the given signMode through FinishSignRequest. Success is
   * reported as an AccountBean, and the demo path uses that request's default result.
   */
  public static void processDocument(final Context context, final NetworkCallback<AccountBean> networkCallback,
                                             @NonNull DocumentBean document, @NonNull DocumentStatus2.DocumentSignMode signMode) {
    FinishSignRequest suggestionRequest = new FinishSignRequest(context, document, signMode) {
      @Override
      public void onSuccess(@NonNull AccountBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }

  }

  /**
   * Fetches CategoryBean2 settings for docType. docType goes only to the GlobalSettingRequest
   * constructor, and the result is forwarded unchanged.
   */
  public static void getParam(final Context context, final int docType, final NetworkCallback<CategoryBean2> networkCallback) {
    GlobalSettingRequest suggestionRequest = new GlobalSettingRequest(context, docType) {
      @Override
      public void onSuccess(@NonNull CategoryBean2 result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess((suggestionRequest.getDefaultResult()));
    }
  }

  /** Deletes one document (documents/deleteQueryList); the bank's refusal of it comes as the error. */
  public static void deleteDocument(final Context context, final NetworkCallback<AccountBean> networkCallback, @NonNull DocumentBean document) {
    // Adapts the list-based performDocumentAction to one document. An error list inside a
    // successful response is turned into an onError, so callers see a plain success or failure.
    performDocumentAction(context, new NetworkCallback<DocumentActionErrorListBean>() {
      @Override
      public void onSuccess(DocumentActionErrorListBean result) {
        // A null or empty error list counts as success and is reported with a freshly constructed
        // AccountBean, because the action itself returns no account data.
        if (result.getErrors() == null || result.getErrors().isEmpty()) {
          networkCallback.onSuccess(new AccountBean());
        } else {
          // Only the first error is reported. For example, a result with errors A and B calls
          // onError once with A's code and text, and B is dropped.
          networkCallback.onError(new MBNetworkException(result.getErrors().get(0).getCode(), result.getErrors().get(0).getText()));
        }
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    }, Collections.singletonList(document));
  }

  /**
   * Sends the documents' ids through DocumentActionRequest and hands the raw error list to the
   * callback, leaving its meaning to the caller, as deleteDocument does.
   */
  public static void performDocumentAction(final Context context, final NetworkCallback<DocumentActionErrorListBean> networkCallback,
                                           @NonNull List<DocumentBean> documents) {
    // Ids keep the list's order and any duplicates, and an empty list sends an empty id list.
    List<Long> ids = new ArrayList<>();
    for (DocumentBean document : documents) {
      ids.add(document.getId());
    }
    DocumentActionRequest suggestionRequest = new DocumentActionRequest(context, ids) {
      @Override
      public void onSuccess(@NonNull DocumentActionErrorListBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  /**
   * Takes a DocumentSignedListBean, the same type startSmsSign delivers, together with resultCode,
   * and reports the signed list that SignedListRequest returns.
   */
  public static void confirmSmsSign(final Context context, final NetworkCallback<DocumentSignedListBean> networkCallback,
                                                   @NonNull DocumentSignedListBean signedList, @NonNull String resultCode) {
    SignedListRequest suggestionRequest = new SignedListRequest(context, signedList, resultCode) {
      @Override
      public void onSuccess(@NonNull DocumentSignedListBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }

  }

  /**
   * Sends the documents' ids via SendQueryListRequest, in list order, and passes the per-document
   * error list to the callback unchanged.
   */
  public static void rejectDocuments(final Context context, final NetworkCallback<DocumentActionErrorListBean> networkCallback,
                                             @NonNull List<DocumentBean> documents) {
    List<Long> ids = new ArrayList<>();
    for (DocumentBean document : documents) {
      ids.add(document.getId());
    }

    SendQueryListRequest suggestionRequest = new SendQueryListRequest(context, ids) {
      @Override
      public void onSuccess(@NonNull DocumentActionErrorListBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  /**
   * Passes the DocumentBean list itself to SignQueryRequest rather than ids. The
   * DocumentSignedListBean it yields is the input type confirmSmsSign expects.
   */
  public static void startSmsSign(final Context context, final NetworkCallback<DocumentSignedListBean> networkCallback,
      @NonNull List<DocumentBean> documents) {
    SignQueryRequest suggestionRequest = new SignQueryRequest(context, documents) {
      @Override
      public void onSuccess(@NonNull DocumentSignedListBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  public static void sendDocumentsToProcess(final Context context, final NetworkCallback<DocumentActionErrorListBean> networkCallback,
                                            @NonNull List<DocumentBean> documents) {
    // Each document is wrapped in its own DocumentItem2, in order, before VisaQueryListRequest
    // receives the list.
    List<DocumentItem2> items = new ArrayList<>();
    for (DocumentBean document : documents) {
      items.add(new DocumentItem2(document));
    }
    VisaQueryListRequest suggestionRequest = new VisaQueryListRequest(context, items) {
      @Override
      public void onSuccess(@NonNull DocumentActionErrorListBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  /**
   * Loads one document by id and passes it through wrapDocument on both paths, so callers always
   * get the params map filled and the bean returned by wrapBean.
   */
  public static void loadDocument(final Context context, final NetworkCallback<DocumentBean> networkCallback, final long id) {
    final DocumentRequest suggestionRequest = new DocumentRequest(context, id) {
      @Override
      public void onSuccess(@NonNull DocumentBean result) {
        DocumentBean documentBean = wrapSingleDocument(result);
        networkCallback.onSuccess(documentBean);

      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }

    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      // The demo path looks the document up with findDocument(id) rather than getDefaultResult.
      // wrapDocument passes null through, so onSuccess receives null if the lookup finds nothing.
      DocumentBean documentBean = wrapDocument(suggestionRequest.findDocument(id));
      networkCallback.onSuccess(documentBean);

    }
  }

  /**
   * Callback-free variant of loadAuditReport. auditType is fixed at 0, and the wrapped result or
   * the error is posted as a ResultEvent on the session cache, so subscribers there receive it
   * instead of the caller.
   */
  public static void postAuditReport(final Context context, Date dateFrom, Date dateTo, int currentUserId,
                                     int userId, String userSession, int categoryType, boolean useProperties,
                                     boolean useBalance) {

    final ReportRequest suggestionRequest = new ReportRequest(context, dateFrom, dateTo, currentUserId, userId, userSession,
        categoryType, useProperties, useBalance, 0) {

      @Override
      public void onSuccess(@NonNull DocumentsResponse result) {
        DocumentsResponse response = wrapAuditReport(result);
        BMobileApp.requireInstance().getSessionCache().post(new ResultEvent(response));
      }

      @Override
      public void onError(MBNetworkException e) {
        BMobileApp.requireInstance().getSessionCache().post(new ResultEvent(e));
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      // Demo results are wrapped and posted in the same way, but synchronously, before this method
      // returns.
      DocumentsResponse documentsResponse = wrapAuditReport(suggestionRequest.getDefaultResult());
      BMobileApp.requireInstance().getSessionCache().post(new ResultEvent(documentsResponse));
    }
  }

  /**
   * Same ReportRequest as postAuditReport but with a caller-chosen auditType. The wrapped
   * DocumentsResponse goes to the callback instead of the session cache.
   */
  public static void loadAuditReport(final Context context, final NetworkCallback<DocumentsResponse> networkCallback,
                                     Date dateFrom, Date dateTo, int currentUserId,
                                     int userId, String userSession, int categoryType, boolean useProperties,
                                     boolean useBalance, int auditType) {

    final ReportRequest suggestionRequest = new ReportRequest(context, dateFrom, dateTo, currentUserId, userId, userSession,
        categoryType, useProperties, useBalance, auditType) {

      @Override
      public void onSuccess(@NonNull DocumentsResponse result) {
        DocumentsResponse response = wrapAuditReport(result);
        networkCallback.onSuccess(response);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      DocumentsResponse documentsResponse = wrapAuditReport(suggestionRequest.getDefaultResult());
      networkCallback.onSuccess(documentsResponse);
    }
  }

  /**
   * Loads payment order documents for the date range, amount, two document codes, session and
   * kind. Results are normalised with the payment wrapper on both paths before reaching the
   * callback.
   */
  public static void loadPaymentOrders(final Context context, final NetworkCallback<DocumentsResponse> networkCallback, Date dateForm, Date dateTo,
                                     double amount, int codeDocPaymentOrders1, int codeDocPaymentOrders2, String userSession,
                                       PaymentOrderDocumentsRequest.RequestKind kind) {

    final PaymentOrderDocumentsRequest suggestionRequest = new PaymentOrderDocumentsRequest(context, dateForm, dateTo,
        amount, codeDocPaymentOrders1, codeDocPaymentOrders2, userSession, kind) {

      @Override
      public void onSuccess(@NonNull DocumentsResponse result) {
        DocumentsResponse response = wrapPaymentReport(result);
        networkCallback.onSuccess(response);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      // Calls wrapPaymentDocuments directly, which does the same as the wrapPaymentReport alias
      // used on the network path.
      DocumentsResponse documentsResponse = wrapPaymentDocuments(suggestionRequest.getDefaultResult());
      networkCallback.onSuccess(documentsResponse);
    }
  }

  /**
   * Converts params into a map before calling wrapBean and returns the bean wrapBean gives back.
   * Callers must use the returned bean in place of the argument. Null passes through unchanged.
   */
  public static DocumentBean wrapDocument(DocumentBean document) {
    if (document != null) {
      document.convertParamsInMap();
      document = DocumentBean.wrapBean(document);
    }
    return document;
  }

  public static DocumentsResponse wrapReportDocuments(DocumentsResponse response) {
    // Null responses, null lists and empty lists are returned untouched. Otherwise the response's
    // list is replaced in place by a new list holding the wrapBean result for each document in
    // order, and the same response object is returned.
    if (response != null && response.getDocuments() != null && !response.getDocuments().isEmpty()) {
      final List<DocumentBean> typedDocuments = new ArrayList<>();
      for (DocumentBean document : response.getDocuments()) {
        // Params are converted on each original bean before wrapBean sees it, the same order
        // wrapDocument uses.
        document.convertParamsInMap();
        DocumentBean typedDocument = DocumentBean.wrapBean(document);
        typedDocuments.add(typedDocument);
      }
      response.setDocuments(typedDocuments);
    }
    return response;
  }

  /**
   * Same per-document conversion as wrapReportDocuments, kept as a separate entry point for
   * payment order results.
   */
  public static DocumentsResponse wrapPaymentDocuments(DocumentsResponse response) {
    if (response != null && response.getDocuments() != null && !response.getDocuments().isEmpty()) {
      final List<DocumentBean> typedDocuments = new ArrayList<>();
      for (DocumentBean document : response.getDocuments()) {
        document.convertParamsInMap();
        DocumentBean typedDocument = DocumentBean.wrapBean(document);
        typedDocuments.add(typedDocument);
      }
      response.setDocuments(typedDocuments);
    }
    return response;
  }

  /**
   * Fetches balance data for the account id as an AccountBean through BalanceRequest. A missing
   * user ends the call silently, as in the other guarded methods.
   */
  public static void loadBalanceInfo(final Context context, final NetworkCallback<AccountBean> networkCallback, long id) {
    BalanceRequest suggestionRequest = new BalanceRequest(context, id) {
      @Override
      public void onSuccess(@NonNull AccountBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    MBUser user = BMobileApp.requireInstance().requireUser();
    if (user == null) {
      return;
    }
    if (!user.getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  /**
   * Starts signing one document through DocumentSignRequest and reports its DocumentStatus2. Like
   * loadAccount, it reads requireUser() directly with no null branch.
   */
  public static void requestSimSign(final Context context, final NetworkCallback<DocumentStatus2> networkCallback, @NonNull DocumentBean document) {
    DocumentSignRequest suggestionRequest = new DocumentSignRequest(context, document) {
      @Override
      public void onSuccess(@NonNull DocumentStatus2 result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }

  /**
   * Runs DocumentVisaRequest for the document and reports the AccountBean it returns, or the
   * default result for demo users.
   */
  public static void loadDocumentPreview(final Context context, final NetworkCallback<AccountBean> networkCallback, @NonNull DocumentBean document) {
    DocumentVisaRequest suggestionRequest = new DocumentVisaRequest(context, document) {
      @Override
      public void onSuccess(@NonNull AccountBean result) {
        networkCallback.onSuccess(result);
      }

      @Override
      public void onError(MBNetworkException e) {
        networkCallback.onError(e);
      }
    };

    if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
      BMobileApp.requireInstance().getDependencies().execute(suggestionRequest);
    } else {
      networkCallback.onSuccess(suggestionRequest.getDefaultResult());
    }
  }
}
