/*
 * Abstract request that posts a salary contract id to importexport/getSalaryAccountList and parses
 * the reply as PaySalaryAccountList. The salary_account_list.json asset supplies the default
 * result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SalaryAccountListRequest extends BaseBMobileRequest<PaySalaryAccountList> {

  public SalaryAccountListRequest(@NonNull Context context, long salaryContractId) {
    super(context, buildRequest(salaryContractId), cacheKey());
  }

  /**
   * The key is the class name plus a newline and takes no arguments, so instances for different
   * contract ids produce the same key.
   */
  public static String cacheKey() {
    StringBuilder keyBuilder = new StringBuilder();
    keyBuilder
        .append(SalaryAccountListRequest.class.getName())
        .append("\n");
    return keyBuilder.toString();
  }

  public static Request buildRequest(long salaryContractId) {
    // Starts from the shared default params and adds contractId. A JSONException is logged, and
    // the request is then sent without that field.
    JSONObject params = getDefaultParams();
    try {
      params.put("contractId", salaryContractId);
    } catch (JSONException e) {
      ErrorLogger.logException(e);
    }

    return newPostBuilder("importexport/getSalaryAccountList", params.toString()).build();
  }

  @Nullable
  @Override
  public PaySalaryAccountList parseResponse(Response response) {
    return parseResponse(response, PaySalaryAccountList.class);
  }

  @Override
  public PaySalaryAccountList getDefaultResult() {
    String json = AssetReader.readAsset(getContext().getAssets(), "salary_account_list.json");
    return JsonUtils.fromJsonWithOptions(json, PaySalaryAccountList.class, getDeserializers());
  }
}
