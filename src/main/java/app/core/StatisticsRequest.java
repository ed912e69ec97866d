/*
 * Abstract request that posts a session id and date range to desc/getStatistics and parses the
 * reply as BalanceResult, with the statistics.json asset as the default result. Dates go into the
 * body in the common GMT format.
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

public abstract class StatisticsRequest extends BaseBMobileRequest<BalanceResult> {

  public StatisticsRequest(@NonNull Context context, String userSession, Date dateFrom, Date dateTo) {
    super(context, buildRequest(userSession, dateFrom, dateTo), cacheKey(userSession, dateFrom, dateTo));
  }

  /**
   * The session is appended right after the class name with no newline between them, unlike the
   * separators the other keys use. The dates use Date.toString, so they only tell keys apart to
   * the second. A null session appends the text null.
   */
  public static String cacheKey(String userSession, Date dateFrom, Date dateTo) {
    StringBuilder keyBuilder = new StringBuilder();
    keyBuilder.append(StatisticsRequest.class.getName())
        .append(userSession)
        .append("\n").append(dateFrom.toString())
        .append("\n").append(dateTo.toString())
        .append("\n");
    return keyBuilder.toString();
  }

  public static Request buildRequest(String userSession, Date dateFrom, Date dateTo) {
    DateFormat dateFormat = BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
    // Built from a fresh JSONObject rather than getDefaultParams, so only these four fields are
    // sent. statisticsType is always the string 1.
    JSONObject requestData = new JSONObject();
    try {
      requestData.put("userSession", userSession);
      requestData.put("dateFrom", dateFormat.format(dateFrom));
      requestData.put("dateTo", dateFormat.format(dateTo));
      requestData.put("statisticsType", "1");
    } catch (JSONException e) {
      ErrorLogger.logException(e);
    }

    return newPostBuilder("desc/getStatistics", requestData.toString()).build();
  }

  @Nullable
  @Override
  public BalanceResult parseResponse(Response response) {
    return parseResponse(response, BalanceResult.class);
  }

  @Override
  public BalanceResult getDefaultResult() {
    String json = AssetReader.readAsset(getContext().getAssets(), "statistics.json");
    return JsonUtils.fromJsonWithOptions(json, BalanceResult.class, getDeserializers());
  }
}
