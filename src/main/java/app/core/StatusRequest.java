/*
 * Abstract request that parses replies as ResultStatus and, as its default result, gives a new
 * ResultStatus built with true. Its constructor passes nulls to the base class.
 */
package app.core;

import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Response;

public abstract class StatusRequest extends BaseBMobileRequest<ResultStatus> {

  @Nullable
  @Override
  public ResultStatus parseResponse(Response response) {
    return parseResponse(response, ResultStatus.class);
  }

  @Override
  public ResultStatus getDefaultResult() {
    return new ResultStatus(true);
  }

  protected StatusRequest() {
    super(null, null);
  }
}
