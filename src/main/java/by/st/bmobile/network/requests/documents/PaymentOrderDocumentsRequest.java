/*
 * Builds the POST request that lists payment-order documents for a date range and parses the reply
 * into a DocumentsResponse. The RequestKind passed in picks both the server endpoint and the shape
 * of the JSON filter. The constructor hands the built request and a cache key from buildKey to the
 * base class, then keeps the kind so getDefaultResult can pick the matching bundled JSON asset.
 * buildRequest and buildKey are static because they run inside the super call, before the object
 * exists.
 */
package by.st.bmobile.network.requests.documents;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import app.core.AssetReader;
import app.core.DocumentsResponse;
import app.core.ErrorLogger;
import app.core.JsonUtils;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaymentOrderDocumentsRequest
        extends BaseBMobileRequest<DocumentsResponse> {
    /**
     * Assigned only after super returns, so it is still null while the base constructor runs;
     * getDefaultResult reads it to choose which asset to load.
     */
    public RequestKind requestKind;

    public PaymentOrderDocumentsRequest(@NonNull Context cnt,
                                 Date dateStart, Date dateEnd, double minAmount, int currCode, int queryType, String bankAccount, RequestKind kind) {
        super(cnt, buildRequest(dateStart, dateEnd, minAmount, currCode, queryType, bankAccount, kind), buildKey(dateStart, dateEnd, minAmount, currCode, queryType, bankAccount));
        requestKind = kind;
    }

    /**
     * Joins the class name and each argument with newline separators, so requests that differ in
     * any of these arguments get different keys. Both dates must be non-null because toString is
     * called on them.
     */
    public static String buildKey(Date dateStart, Date dateEnd, double minAmount,
                                   int currCode, int queryType, String bankAccount) {
        return PaymentOrderDocumentsRequest.class.getName() + "\n"
                + dateStart.toString() + "\n" + dateEnd.toString() + "\n"
                + minAmount + "\n" + currCode + "\n" + queryType + "\n" + bankAccount + "\n";
    }

    public static Request buildRequest(Date dateStart, Date dateEnd,
                                        double minAmount, int currCode,
                                        int queryType, String bankAccount, RequestKind kind) {
        // Dates are formatted in GMT with the COMMON pattern, so the values sent do not depend on
        // the device time zone.
        DateFormat dateFormat = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
        JSONObject params = getDefaultParams();
        JSONObject filter = new JSONObject();
        try {
            filter.put("dateTimeINFrom", dateFormat.format(dateStart));
            filter.put("dateTimeINTo", dateFormat.format(dateEnd));
            // For SALARY_ACTIVITY the filter carries queryType, an amount of 0, the currency code
            // and the account. For the other kind only the dates and a queryTypes list are sent,
            // and currCode and bankAccount are not used.
            if (kind == RequestKind.SALARY_ACTIVITY) {
                filter.put("queryType", queryType);
                filter.put("amount", 0);
                filter.put("currCode", currCode);
                filter.put("account", bankAccount);
            } else {
                // queryType 2 sends the one-element list [29]; any other value, for example 1,
                // sends [9, 18, 48, 49, 62].
                if (queryType == 2) {
                    filter.put("queryTypes", new JSONArray(Collections.singletonList(29)));
                } else {
                    filter.put("queryTypes", new JSONArray(Arrays.asList(9, 18, 48, 49, 62)));
                }
            }

            params.put("filter", filter);
        } catch (JSONException ex) {
            // The exception is only logged, and the request is still built from whatever params
            // holds at that point, possibly without the filter.
            ErrorLogger.logException(ex);
        }
        // The kind also selects the endpoint path, so the two filter shapes always go to their own
        // endpoints.
        if (kind == RequestKind.SALARY_ACTIVITY)
            return newPostBuilder("documents/platWithoutSalary", params.toString()).build();
        else
            return newPostBuilder("documents/customPlatList", params.toString()).build();
    }

    @Nullable
    @Override
    public DocumentsResponse parseResponse(Response response) {
        return parseResponse(response, DocumentsResponse.class);
    }

    /**
     * Deserializes a bundled JSON asset with the same deserializers the base class provides.
     * SALARY_ACTIVITY reads payment_order_documents.json and any other kind reads
     * payment_recalling_documents.json.
     */
    @Override
    public DocumentsResponse getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(
                requestKind == RequestKind.SALARY_ACTIVITY ? AssetReader.readAsset(getContext().getAssets(), "payment_order_documents.json")
                        : AssetReader.readAsset(getContext().getAssets(), "payment_recalling_documents.json"),
                DocumentsResponse.class,
                getDeserializers());
    }


    public enum RequestKind {
        SALARY_ACTIVITY,
        RECALL_ACTIVITY
    }
}
