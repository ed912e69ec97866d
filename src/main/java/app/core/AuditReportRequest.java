/*
 * Abstract request that posts an audit report query (date range, two user ids and a category type)
 * to adminlocal/getAuditReport and parses the reply as AccountInfo. The constructor builds the
 * HTTP request and the cache key from the same arguments. Subclasses supply the result callbacks.
 * getDefaultResult reads the bundled audit_report.json asset instead of calling the network.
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

public abstract class AuditReportRequest extends BaseBMobileRequest<AccountInfo> {

  public AuditReportRequest(@NonNull Context context, Date dateFrom, Date dateTo, long currentUserId, long userId, int categoryType) {
    super(context, buildRequest(dateFrom, dateTo, currentUserId, userId, categoryType),
        cacheKey(dateFrom, dateTo, currentUserId, userId, categoryType));
  }
    
  /**
   * The key is the class name followed by each argument on its own line. Dates use Date.toString,
   * which gives local-time text to the second, so two dates within the same second give the same
   * key. The request body uses the GMT format instead.
   */
  public static String cacheKey(Date dateFrom, Date dateTo, long currentUserId, long userId, int categoryType) {
    StringBuilder keyBuilder = new StringBuilder();
    keyBuilder
        .append(AuditReportRequest.class.getName())
        .append("\n").append(dateFrom.toString())
        .append("\n").append(dateTo.toString())
        .append("\n").append(currentUserId)
        .append("\n").append(userId)
        .append("\n").append(categoryType)
        .append("\n");
    return keyBuilder.toString();
  }

  public static Request buildRequest(Date dateFrom, Date dateTo, long currentUserId, long userId, int categoryType) {
    DateFormat dateFormat = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
    JSONObject params = getDefaultParams();
    // A JSONException is only logged, and the request is still built with whatever fields were put
    // before it.
    try {
      params.put("dateFrom", dateFormat.format(dateFrom));
      params.put("dateTo", dateFormat.format(dateTo));
      params.put("currentUserId", currentUserId);
      params.put("userId", userId);
      params.put("categoryType", categoryType);

    } catch (JSONException e) {
      ErrorLogger.logException(e);
    }

    return newPostBuilder("adminlocal/getAuditReport", params.toString()).build();
  }

  @Nullable
  @Override
  public AccountInfo parseResponse(Response response) {
    return parseResponse(response, AccountInfo.class);
  }

  @Override
  public AccountInfo getDefaultResult() {
    String json = AssetReader.readAsset(getContext().getAssets(), "audit_report.json");
    return JsonUtils.fromJsonWithOptions(json, AccountInfo.class, getDeserializers());
  }
}
