/*
 * Implements StatusApi by enqueuing a StatusApiCall on the given client and returning the pending
 * result.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public final class StatusResultImpl implements StatusApi {

  @Override
  public final PendingCall<Status> execute(ApiClient googleApiClient) {
    return googleApiClient.enqueue(new StatusApiCall(this, googleApiClient));
  }
}
