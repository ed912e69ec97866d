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
 * The documents of a period (the documents journal): POST documents/getQueryList with
 * {lang, userSession, dateFrom, dateTo, type, status, maxCount, useProperties, useBalance,
 * auditType}. Type and status 0 mean all; maxCount 0 means no limit. The callers name the
 * arguments after the report they ask for (currentUserId carries the document type, userId the
 * status, categoryType the count). A userSession given here replaces the user's. The demo answer
 * is the query_list.json asset.
 */
public abstract class ReportRequest extends BaseBMobileRequest<DocumentsResponse> {

    public ReportRequest(@NonNull Context context, Date dateFrom, Date dateTo, int currentUserId, int userId,
                         @Nullable String userSession, int categoryType, boolean useProperties,
                         boolean useBalance, int auditType) {
        super(context, buildRequest(dateFrom, dateTo, currentUserId, userId, userSession, categoryType,
                useProperties, useBalance, auditType),
                buildTag(dateFrom, dateTo, currentUserId, userId, categoryType, auditType));
    }

    public static String buildTag(Date dateFrom, Date dateTo, int type, int status, int maxCount, int auditType) {
        return ReportRequest.class.getName() + "\n" + dateFrom + "\n" + dateTo + "\n" + type + "\n"
                + status + "\n" + maxCount + "\n" + auditType + "\n";
    }

    public static Request buildRequest(Date dateFrom, Date dateTo, int type, int status, @Nullable String userSession,
                                       int maxCount, boolean useProperties, boolean useBalance, int auditType) {
        DateFormat format = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
        JSONObject params = getDefaultParams();
        try {
            if (userSession != null) {
                params.put("userSession", userSession);
            }
            params.put("dateFrom", format.format(dateFrom));
            params.put("dateTo", format.format(dateTo));
            params.put("type", type);
            params.put("status", status);
            params.put("maxCount", maxCount);
            params.put("useProperties", useProperties);
            params.put("useBalance", useBalance);
            params.put("auditType", auditType);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("documents/getQueryList", params.toString()).build();
    }

    @Nullable
    @Override
    public DocumentsResponse parseResponse(Response response) {
        return parseResponse(response, DocumentsResponse.class);
    }

    @Override
    public DocumentsResponse getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "query_list.json"),
                DocumentsResponse.class, getDeserializers());
    }
}
