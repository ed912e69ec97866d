/*
 * Static entry points for the bank calls. Each public loader hands run a Factory that builds its
 * request around a callback, and run then executes the request through the app dependencies or
 * answers from the request's default result. Callbacks can be wrapped before run sees them: first
 * runs a step on a successful value and then hands on the same value, and byName is first with
 * ParamDocument::convertParamsInMap. Many public methods only forward to one loader with the same
 * arguments, so they share its request and demo answer. loadPaged is the one loader that returns
 * its request to the caller.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.analytics.AnalyticItemsBean;
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.bmobile.beans.payment.dictionaries.list.BankListBean;
import by.st.bmobile.beans.payment.dictionaries.list.ContractorListBean;
import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean;
import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList;
import by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.enumes.NbrbRates;
import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean;
import by.st.mbank_utils.exceptions.MBNetworkException;
import quavavel.MBUser;

/**
 * The bank calls of the payment, dictionary, contractor and salary screens. Each call builds one
 * request of the tree and runs it through the app dependencies; for a demo user the request's
 * default result (its bundled asset) goes straight to the callback.
 */
public final class BankRepository {

    /** Global setting that tells whether instant (24/7) payments are open; its status is 1 when they are. */
    public static final int INSTANT_PAYMENT_SETTING = 10247;
    /**
     * The second argument that fetchInstantStatus sends with INSTANT_PAYMENT_SETTING to
     * GlobalSettingRequest; no other call here uses it.
     */
    public static final int INSTANT_PAYMENT_SETTING_TYPE = 78;

    /**
     * Not instantiable; every member is static.
     */
    private BankRepository() {
    }

    /** Page and search text of the paged SWIFT bank list. Pages start at 1. */
    public static class PagingState {
        /**
         * Both fields have setters, so one PagingState can be kept and changed between loadPaged
         * calls, e.g. page 1 and then page 2 with the same query.
         */
        private int page;
        @Nullable
        private String query;

        public PagingState(int page, @Nullable String query) {
            this.page = page;
            this.query = query;
        }

        public int getPageNo() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * getSearch and getQuery read the same field, and both may give null.
         */
        @Nullable
        public String getSearch() {
            return query;
        }

        @Nullable
        public String getQuery() {
            return query;
        }

        public void setQuery(@Nullable String query) {
            this.query = query;
        }
    }

    /** A request that hands its outcome to a callback. */
    private interface Factory<T> {
        /**
         * The factory receives the callback that run got, which may be a byName or first wrapper,
         * so the request reports to that wrapper and the wrapper forwards to the caller.
         */
        BaseBMobileRequest<T> create(NetworkCallback<T> callback);
    }

    /**
     * Runs the request, or for a demo user answers with its default result. With no user nothing
     * is sent (requireUser has already sent the app back to the login screen).
     */
    private static <T> BaseBMobileRequest<T> run(NetworkCallback<T> callback, Factory<T> factory) {
        // The request is built first, so there is an object to return even when the user check
        // below keeps it from being sent.
        BaseBMobileRequest<T> request = factory.create(callback);
        MBUser user = BMobileApp.getInstance().requireUser();
        // requireUser gives null when there is no user; then neither onSuccess nor onError is
        // called, and the unsent request is returned.
        if (user == null) {
            return request;
        }
        // For a demo user, onSuccess runs at once on the calling thread, before run returns, with
        // whatever getDefaultResult gives. Nothing goes over the network and onError is not called
        // here.
        if (user.getIsDemo()) {
            callback.onSuccess(request.getDefaultResult());
        } else {
            // Only a present, non-demo user reaches this line; the dependencies' execute sends the
            // request.
            BMobileApp.getInstance().getDependencies().execute(request);
        }
        return request;
    }

    // Drafts: the server fills a new document of the type (number, date, payer).

    public static void loadNewDocument(Context context, NetworkCallback<ParamDocument> callback, final int type) {
        // The anonymous CreateQueryRequest forwards both outcomes to cb, which is the byName
        // wrapper, so the caller receives the draft after convertParamsInMap has been called on
        // it.
        run(byName(callback), cb -> new CreateQueryRequest(context, type) {
            @Override
            public void onSuccess(@NonNull ParamDocument result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /**
     * This method and the next five forward unchanged to loadNewDocument, so each gives the same
     * draft for the same type.
     */
    public static void request(Context context, NetworkCallback<ParamDocument> callback, int type) {
        loadNewDocument(context, callback, type);
    }

    public static void requestDocument(Context context, NetworkCallback<ParamDocument> callback, int type) {
        loadNewDocument(context, callback, type);
    }

    public static void getDocumentParams(Context context, NetworkCallback<ParamDocument> callback, int type) {
        loadNewDocument(context, callback, type);
    }

    public static void getStartDocument(Context context, NetworkCallback<ParamDocument> callback, int type) {
        loadNewDocument(context, callback, type);
    }

    public static void loadDocumentByType(Context context, NetworkCallback<ParamDocument> callback, int type) {
        loadNewDocument(context, callback, type);
    }

    public static void loadStartBean(Context context, NetworkCallback<ParamDocument> callback, int type) {
        loadNewDocument(context, callback, type);
    }

    /**
     * Hands on a loaded document with its values filled by name, which the callers of the draft
     * (recall, deposit, transfer) and of the stored document (template, copy) read.
     */
    private static NetworkCallback<ParamDocument> byName(NetworkCallback<ParamDocument> callback) {
        // The step and the hand-on use one object: the caller gets the very ParamDocument that
        // convertParamsInMap was called on.
        return first(ParamDocument::convertParamsInMap, callback);
    }

    /** Hands on a loaded value after the step taken with it. */
    private static <T> NetworkCallback<T> first(Callback2<T> step, NetworkCallback<T> callback) {
        return new NetworkCallback<T>() {
            @Override
            public void onSuccess(T value) {
                // The step runs before onSuccess; if it throws, the exception leaves this method
                // and the caller's onSuccess is skipped.
                step.onResult(value);
                callback.onSuccess(value);
            }

            @Override
            public void onError(MBNetworkException e) {
                // Failures bypass the step and reach the caller unchanged.
                callback.onError(e);
            }
        };
    }

    // A stored document (to edit, copy or use as a template), by id.

    public static void loadDocument(Context context, NetworkCallback<ParamDocument> callback, final long id) {
        // The tag is the DictionaryRequest class name followed by getQuery and the id, each on its
        // own line; e.g. id 42 ends in "\ngetQuery\n42", so each id gets its own tag. A demo user
        // gets create_query.json whatever the id.
        run(byName(callback), cb -> new DictionaryRequest<>(context, DocumentRequest.buildRequest(id),
                DictionaryRequest.class.getName() + "\ngetQuery\n" + id, ParamDocument.class, "create_query.json", cb));
    }

    /**
     * This method and the next two forward to loadDocument unchanged.
     */
    public static void loadDocumentById(Context context, NetworkCallback<ParamDocument> callback, long id) {
        loadDocument(context, callback, id);
    }

    public static void getStartDocumentFromTemplate(Context context, NetworkCallback<ParamDocument> callback, long id) {
        loadDocument(context, callback, id);
    }

    public static void loadStartBeanForDocument(Context context, NetworkCallback<ParamDocument> callback, long id) {
        loadDocument(context, callback, id);
    }

    // Saving a document: insertQuery with the document's type, account, currency and params.

    public static void createPayment(Context context, NetworkCallback<InsertQueryResult> callback, DocumentSortable document) {
        // The bean is built here, before run, so it is made even when no user is present and
        // nothing is sent.
        final PaymentFinishBean bean = PaymentFinishBean.newInstance(document);
        run(callback, cb -> new InsertQueryRequest(context, bean) {
            @Override
            public void onSuccess(@NonNull InsertQueryResult result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /**
     * savePayment, sendPayment, insertDocument and createDeposit all forward to createPayment, so
     * each makes the same insertQuery call.
     */
    public static void savePayment(Context context, NetworkCallback<InsertQueryResult> callback, DocumentSortable document) {
        createPayment(context, callback, document);
    }

    public static void sendPayment(Context context, NetworkCallback<InsertQueryResult> callback, DocumentSortable document) {
        createPayment(context, callback, document);
    }

    public static void insertDocument(Context context, NetworkCallback<InsertQueryResult> callback, DocumentSortable document) {
        createPayment(context, callback, document);
    }

    public static void createDeposit(Context context, NetworkCallback<InsertQueryResult> callback, DocumentSortable document) {
        createPayment(context, callback, document);
    }

    // Instant payments.

    public static void fetchInstantStatus(Context context, NetworkCallback<CategoryBean2> callback) {
        // No getDefaultResult override is given, so a demo user gets GlobalSettingRequest's own
        // default result.
        run(callback, cb -> new GlobalSettingRequest(context, INSTANT_PAYMENT_SETTING, INSTANT_PAYMENT_SETTING_TYPE) {
            @Override
            public void onSuccess(@NonNull CategoryBean2 result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /** The server checks an instant payment (payee account, payer account, bank, amount) before it is created. */
    public static void checkInstantPayment(Context context, final int payType, final Map<String, String> params,
                                           NetworkCallback<AccountBean> callback) {
        // payType and params go to AdminLocalRequest as given; no copy of the caller's map is made
        // here.
        run(callback, cb -> new AdminLocalRequest(context, payType, params) {
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }

            // A demo user gets a fresh, empty AccountBean, so onSuccess is called with it instead
            // of a server check result.
            @Override
            public AccountBean getDefaultResult() {
                return new AccountBean();
            }
        });
    }

    // Dictionaries.

    public static void loadPayKinds(Context context, NetworkCallback<PayKindListBean> callback) {
        run(callback, cb -> new PayKindListRequest(context) {
            @Override
            public void onSuccess(@NonNull PayKindListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }

            @Override
            public PayKindListBean getDefaultResult() {
                // The demo answer is read from pay_kinds.json and parsed with the deserializers
                // from the request's getDeserializers.
                return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "pay_kinds.json"),
                        PayKindListBean.class, getDeserializers());
            }
        });
    }

    public static void getPayKinds(Context context, NetworkCallback<PayKindListBean> callback) {
        loadPayKinds(context, callback);
    }

    /** Budget pay codes; with a payee account the server gives the codes of that account. */
    public static void loadPayCodes(Context context, NetworkCallback<PayCodeListBean> callback, @Nullable String account) {
        // A null account is passed as an empty string, so PayCodesRequest always gets a non-null
        // value.
        final String acc = account == null ? "" : account;
        run(callback, cb -> new PayCodesRequest(context, acc) {
            @Override
            public void onSuccess(@NonNull PayCodeListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    public static void loadAnalyticItems(Context context, NetworkCallback<AnalyticItemsBean> callback, final int type) {
        // type is the analytic dictionary type, passed to the request unchanged.
        run(callback, cb -> new AnalyticItemsRequest(context, type) {
            @Override
            public void onSuccess(@NonNull AnalyticItemsBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /**
     * This method and the next two forward to loadAnalyticItems unchanged.
     */
    public static void loadAnalytics(Context context, NetworkCallback<AnalyticItemsBean> callback, int type) {
        loadAnalyticItems(context, callback, type);
    }

    public static void getAnalyticItems(Context context, NetworkCallback<AnalyticItemsBean> callback, int type) {
        loadAnalyticItems(context, callback, type);
    }

    public static void requestAnalyticItems(Context context, NetworkCallback<AnalyticItemsBean> callback, int type) {
        loadAnalyticItems(context, callback, type);
    }

    public static void loadProtectionTypes(Context context, NetworkCallback<ProtectionListBean> callback) {
        // The protection types list, with the request's own default for demo users.
        run(callback, cb -> new ProtectionListRequest(context) {
            @Override
            public void onSuccess(@NonNull ProtectionListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /** The banks of the country (analytic type 3). */
    public static void loadBanks(Context context, NetworkCallback<BankListBean> callback) {
        // The three bank lists use three requests: BankListRequest3 here, BankListRequest in
        // loadInstant, and BankListRequest2 with paging in loadPaged.
        run(callback, cb -> new BankListRequest3(context) {
            @Override
            public void onSuccess(@NonNull BankListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /**
     * load forwards only to loadBanks, not to the instant or paged list.
     */
    public static void load(Context context, NetworkCallback<BankListBean> callback) {
        loadBanks(context, callback);
    }

    /** The banks that take instant payments. */
    public static void loadInstant(Context context, NetworkCallback<BankListBean> callback) {
        run(callback, cb -> new BankListRequest(context) {
            @Override
            public void onSuccess(@NonNull BankListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /** One page of the SWIFT list; the request is returned so that a newer search can cancel it. */
    public static BaseHttpRequest<BankListBean> loadPaged(Context context, final PagingState paging,
                                                          NetworkCallback<BankListBean> callback) {
        // run returns the request its factory built, which is what lets loadPaged return it for
        // cancelling. With no user, the returned request was never sent.
        return run(callback, cb -> new BankListRequest2(context, paging) {
            @Override
            public void onSuccess(@NonNull BankListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }

            @Override
            public BankListBean getDefaultResult() {
                // The demo answer comes from get_bank_list.json, parsed with the request's
                // deserializers; the same file comes back whatever page and query are asked.
                return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "get_bank_list.json"),
                        BankListBean.class, getDeserializers());
            }
        });
    }

    public static void loadCurrencies(Context context, NetworkCallback<CurrencyListBean> callback) {
        // first stores the list in the static NbrbRates.currencyListBean before the caller's
        // onSuccess, so the field already holds the new list when the caller runs. On failure the
        // field keeps its old value. Demo users take currency_list.json through the same path.
        run(first(list -> NbrbRates.currencyListBean = list, callback), cb -> new DictionaryRequest<>(context,
                DictionaryUrls.forMethod("getCurrencyList"), CurrencyListBean.class, "currency_list.json", cb));
    }

    public static void getCurrencyList(Context context, NetworkCallback<CurrencyListBean> callback) {
        loadCurrencies(context, callback);
    }

    /** The payment priorities ("ocher"). */
    public static void loadOcherList(Context context, NetworkCallback<OcherListBean> callback) {
        // The path comes from DictionaryUrls.forMethod; demo users get ocher_list.json.
        run(callback, cb -> new DictionaryRequest<>(context, DictionaryUrls.forMethod("getOcherList"),
                OcherListBean.class, "ocher_list.json", cb));
    }

    public static void requestOcherList(Context context, NetworkCallback<OcherListBean> callback) {
        loadOcherList(context, callback);
    }

    // Contractors (saved payees).

    public static void loadContractors(Context context, NetworkCallback<ContractorListBean> callback) {
        // The contractor path comes from Endpoints.getEndpoint by method name; demo users get
        // contractor_list.json.
        run(callback, cb -> new DictionaryRequest<>(context, Endpoints.getEndpoint("getContractorList"),
                ContractorListBean.class, "contractor_list.json", cb));
    }

    public static void loadForeignContractors(Context context, NetworkCallback<ForeignContractorListBean> callback) {
        // Same pattern for foreign contractors, with foreign_contractor_list.json as the demo
        // answer.
        run(callback, cb -> new DictionaryRequest<>(context,
                Endpoints.getEndpoint("getForeignContractorList"), ForeignContractorListBean.class,
                "foreign_contractor_list.json", cb));
    }

    public static void fetchForeignContractors(Context context, NetworkCallback<ForeignContractorListBean> callback) {
        loadForeignContractors(context, callback);
    }

    public static void createContractor(Context context, final PaymentContractorBean contractor, NetworkCallback<AccountBean> callback) {
        // The answer to adding a contractor is read as an AccountBean.
        run(callback, cb -> new ContractorRequest(context, contractor) {
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /** Sends the same contractor body as addContractor (with the contractor's id) to updateContractor. */
    public static void updateContractor(Context context, final PaymentContractorBean contractor, NetworkCallback<AccountBean> callback) {
        // Builds the addContractor request and, through OkHttp's newBuilder, keeps its method,
        // headers and body while replacing only the URL with the services URL plus the
        // updateContractor path. The tag ends with the contractor's id, so updates of different
        // contractors get different tags. The asset argument is null here, where the other
        // dictionary calls name a demo file.
        run(callback, cb -> new DictionaryRequest<>(context,
                ContractorRequest.buildRequest(contractor).newBuilder()
                        .url(BaseBMobileRequest.getServicesUrl() + Endpoints.getEndpoint("updateContractor")).build(),
                DictionaryRequest.class.getName() + "\nupdateContractor\n" + contractor.getId(), AccountBean.class, null, cb));
    }

    public static void deleteContractor(Context context, final PaymentContractorBean contractor, NetworkCallback<AccountBean> callback) {
        // DeleteContractorRequest takes the whole contractor bean, as createContractor does.
        run(callback, cb -> new DeleteContractorRequest(context, contractor) {
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    // Salary: contracts, card accounts, employees, staff lists, enrollment kinds.

    public static void getPayContracts(Context context, NetworkCallback<PayContractListBean> callback) {
        // A literal path, not taken from DictionaryUrls or Endpoints; demo users get
        // salary_contract_list.json.
        run(callback, cb -> new DictionaryRequest<>(context, "importexport/getSalaryContractList",
                PayContractListBean.class, "salary_contract_list.json", cb));
    }

    public static void loadContracts(Context context, NetworkCallback<PayContractListBean> callback) {
        getPayContracts(context, callback);
    }

    public static void getSalaryAccounts(Context context, NetworkCallback<PaySalaryAccountList> callback, final long contractId) {
        // contractId goes to SalaryAccountListRequest unchanged.
        run(callback, cb -> new SalaryAccountListRequest(context, contractId) {
            @Override
            public void onSuccess(@NonNull PaySalaryAccountList result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    public static void loadSalaryAccounts(Context context, NetworkCallback<PaySalaryAccountList> callback, long contractId) {
        getSalaryAccounts(context, callback, contractId);
    }

    /** The employees; the screen's contract index does not narrow the server's list. */
    public static void loadEmployees(Context context, NetworkCallback<EmployeeListBean> callback, int byContract) {
        // EmployeeListRequest is built from the context alone.
        run(callback, cb -> new EmployeeListRequest(context) {
            @Override
            public void onSuccess(@NonNull EmployeeListBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    public static void loadEmployeeSet(Context context, final long setId, NetworkCallback<EmployeeSetBean> callback) {
        // setId goes to EmployeeSetByIdRequest unchanged, and the answer is one EmployeeSetBean.
        run(callback, cb -> new EmployeeSetByIdRequest(context, setId) {
            @Override
            public void onSuccess(@NonNull EmployeeSetBean result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    public static void loadStaffLists(Context context, NetworkCallback<EmployeeSetList> callback) {
        // EmployeeSetRequest takes only the context, and its answer is an EmployeeSetList.
        run(callback, cb -> new EmployeeSetRequest(context) {
            @Override
            public void onSuccess(@NonNull EmployeeSetList result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    public static void loadEnrollmentTypes(Context context, NetworkCallback<EnrollmentTypeHolder2> callback) {
        // EnrollmentRequest takes only the context, and its answer is an EnrollmentTypeHolder2.
        run(callback, cb -> new EnrollmentRequest(context) {
            @Override
            public void onSuccess(@NonNull EnrollmentTypeHolder2 result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                cb.onError(e);
            }
        });
    }

    /**
     * Forwards to loadEnrollmentTypes unchanged.
     */
    public static void getEnrollmentTypes(Context context, NetworkCallback<EnrollmentTypeHolder2> callback) {
        loadEnrollmentTypes(context, callback);
    }
}
