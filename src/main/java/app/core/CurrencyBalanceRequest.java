/*
 * Builds the request body from the default parameters and the two dates, both written in GMT. It
 * then posts it, parses the answer into CurrencyBalanceResponse and, for the default result, reads
 * the bundled asset with the same deserializers. The class is abstract, so each use supplies the
 * success and error handlers.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The balances of the user's accounts summed per currency for a period: POST
 * desc/getCurrencyBalance with {lang, userSession, dateFrom, dateTo}; the answer is
 * {"currencyBalanceList": [{"currencyCode": "BYN", "amount": 1.0}, ...]}. The demo answer is the
 * currency_balance.json asset.
 */
public abstract class CurrencyBalanceRequest extends BaseBMobileRequest<CurrencyBalanceResponse> {

    /**
     * The third argument joins the class name and both dates, so requests for different periods
     * give different strings.
     */
    public CurrencyBalanceRequest(@NonNull Context context, Date dateFrom, Date dateTo) {
        super(context, buildRequest(dateFrom, dateTo),
                CurrencyBalanceRequest.class.getName() + "\n" + dateFrom + "\n" + dateTo + "\n");
    }

    public static Request buildRequest(Date dateFrom, Date dateTo) {
        // The dates are formatted in GMT with the COMMON pattern, not in the device zone as
        // DealListRequest does.
        DateFormat format = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
        JSONObject params = getDefaultParams();
        // A JSONException is only logged, and the request is still sent, without the date that
        // failed.
        try {
            params.put("dateFrom", format.format(dateFrom));
            params.put("dateTo", format.format(dateTo));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("desc/getCurrencyBalance", params.toString()).build();
    }

    @Nullable
    @Override
    public CurrencyBalanceResponse parseResponse(Response response) {
        // Parses the body with the shared helper into the response type.
        return parseResponse(response, CurrencyBalanceResponse.class);
    }

    @Override
    public CurrencyBalanceResponse getDefaultResult() {
        // Reads and parses the asset on each call, using the same deserializers as a live answer,
        // so the asset must match the server's JSON shape.
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "currency_balance.json"),
                CurrencyBalanceResponse.class, getDeserializers());
    }
}
