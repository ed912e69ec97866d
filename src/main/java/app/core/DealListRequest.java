package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DealFilterBean;
import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Asks for the client's conversion deals of the filter's period (GET, with the session). Status and
 * operation type are filtered on the device, so only the dates are sent.
 */
public abstract class DealListRequest extends BaseBMobileRequest<DealListBean> {

    public DealListRequest(@NonNull Context context, DealFilterBean filter) {
        super(context, buildRequest(filter.getStartDate(), filter.getEndDate()),
                DealListRequest.class.getName() + "\n" + filter.getStartDate() + "\n" + filter.getEndDate() + "\n");
    }

    public static String buildPath(Date dateFrom, Date dateTo) {
        // The filter's dates are the device's midnights, so they are written in the device zone.
        DateFormat dateFormat = new SimpleDateFormat(BMobileDateFormat.DASH_DATE.getFormat(), Locale.US);
        return "tradeplatform/deals?dateFrom=" + dateFormat.format(dateFrom) + "&dateTo=" + dateFormat.format(dateTo);
    }

    public static Request buildRequest(Date dateFrom, Date dateTo) {
        return newGetBuilder(buildPath(dateFrom, dateTo), getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public DealListBean parseResponse(Response response) {
        return parseResponse(response, DealListBean.class);
    }

    @Override
    public DealListBean getDefaultResult() {
        String json = AssetReader.readAsset(getContext().getAssets(), "list_deals.json");
        return JsonUtils.fromJsonWithOptions(json, DealListBean.class, getDeserializers());
    }
}
