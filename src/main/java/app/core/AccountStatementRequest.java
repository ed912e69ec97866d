/*
 * Builds a POST request to desc/getDescList for an account statement over a date range and parses
 * the reply into a DescListBean. The constructor passes the base request a body from buildRequest
 * and a tag from buildTag, and both are computed statically before the instance exists. The body
 * holds the account list as JSON and both dates in a GMT format. When a filter is given, it also
 * holds counterparty fields and debit and credit switches. getDefaultResult reads a bundled asset
 * instead, and configureClient raises the network timeouts.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.accounts.AccountStatementFilterBean;
import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Класс для обработки запроса выписки по счету
 */
public abstract class AccountStatementRequest extends BaseBMobileRequest<DescListBean> {
    /**
     * Создание экземпляра выписки по счету
     */
    public AccountStatementRequest(@NonNull final Context ctx, final List<Account> accounts, final Date dateFrom, final Date dateTo, AccountStatementFilterBean filterBean) {
        // Both helpers are static because they must run before the super constructor. buildTag
        // dereferences accounts, dateFrom and dateTo, so none of them may be null.
        super(ctx, buildRequest(accounts, dateFrom, dateTo, filterBean), buildTag(accounts, dateFrom, dateTo));
    }

    /**
     * Генерация тэга
     *
     * @return - тэг запроса
     */
    public static String buildTag(final List<Account> accounts, final Date dateFrom, final Date dateTo) {
        // The tag starts with the class name and appends each account number, then both dates and
        // a random number, each followed by a newline.
        final StringBuilder tagBuilder = new StringBuilder(AccountStatementRequest.class.getName());
        for (Account account : accounts) {
            tagBuilder.append(account.getAccountNumber())
                    .append("\n");
        }
        tagBuilder.append(dateFrom.toString())
                .append("\n")
                .append(dateTo.toString())
                .append("\n")
                .append(new SecureRandom().nextInt(1000) + "\n");
        return tagBuilder.toString();
    }

    /**
     * Генерация запроса
     *
     * @return - запрос
     */
    public static Request buildRequest(final List<Account> accounts, final Date dateFrom, final Date dateTo, AccountStatementFilterBean filterBean) {
        // Both dates are formatted in GMT with the shared COMMON pattern.
        final DateFormat format = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
        final JSONObject body = BaseBMobileRequest.getDefaultParams();

        try {
            // The accounts are serialized to a string and re-parsed into a JSONArray, so they nest
            // under "accounts" as an array and not as an escaped string.
            final String json = JsonUtils.toJson(accounts);
            final JSONArray array = new JSONArray(json);
            body.put("accounts", array);
            body.put("dateFrom", format.format(dateFrom));
            body.put("dateTo", format.format(dateTo));
            // A null filter leaves descFilterParameters out entirely.
            if (filterBean != null) {
                JSONObject filterParameters = new JSONObject();

                filterParameters.put("counterparty", filterBean.getContragent());
                filterParameters.put("counterpartyAccount", filterBean.getContragentAccount());
                filterParameters.put("counterpartyUNN", filterBean.getContragentUNP());
                // Type 0 sets includeDebet and includeCredit to 1, type 1 sets only includeDebet
                // to 1, and type 2 sets only includeCredit to 1. Any other value adds neither key
                // but still sends the counterparty fields.
                switch (filterBean.getPaymentType()) {
                    case 0:
                        filterParameters.put("includeDebet", 1);
                        filterParameters.put("includeCredit", 1);
                        break;
                    case 1:
                        filterParameters.put("includeDebet", 1);
                        filterParameters.put("includeCredit", 0);
                        break;
                    case 2:
                        filterParameters.put("includeDebet", 0);
                        filterParameters.put("includeCredit", 1);
                }
                body.put("descFilterParameters", filterParameters);
            }

        } catch (final JSONException ex) {
            // A JSONException is only logged, and the request is still built from whatever keys
            // were added before it.
            ErrorLogger.logException(ex);
        }
        final String path = "desc/getDescList";
        return BaseBMobileRequest.newPostBuilder(path, body.toString()).build();
    }

    @Nullable
    @Override
    public DescListBean parseResponse(final Response response) {
        return parseResponse(response, DescListBean.class);
    }

    @Override
    public DescListBean getDefaultResult() {
        // The default result is parsed from the bundled desc_list.json asset with the same
        // deserializers as a live reply.
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "desc_list.json"), DescListBean.class, getDeserializers());
    }

    @Override
    public void configureClient(final OkHttpClient client) {
        // super runs first, so these five-minute connect and read timeouts replace whatever the
        // base configuration set.
        super.configureClient(client);
        client.setConnectTimeout(5, TimeUnit.MINUTES);
        client.setReadTimeout(5, TimeUnit.MINUTES);
    }
}
