/*
 * Interface with one method that runs against an ApiClient and returns a future Status.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public interface StatusApi {
    ResultFuture<Status> execute(ApiClient apiClient);
}
