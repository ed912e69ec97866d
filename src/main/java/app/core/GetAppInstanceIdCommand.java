/*
 * Passes the callback straight to the service taken from the client, and that service fills it in.
 * If the task fails, the callback is given a null result instead.
 */
package app.core;

import android.os.RemoteException;

/**
 * Command for retrieving the cached app instance ID.
 */
public final class GetAppInstanceIdCommand extends BaseTask {

  public final AnalyticsInternals client;
  public final BundleResultHolder callback;

  public GetAppInstanceIdCommand(AnalyticsInternals client, BundleResultHolder callback) {
    super(client, true);
    this.client = client;
    this.callback = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    AnalyticsInternals.getService(client).getCachedAppInstanceId(callback);
  }

  @Override
  public final void onFailure() {
    callback.setResult(null);
  }
}
