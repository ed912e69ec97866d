/*
 * Main-thread runnable that handles a failed connection result for an ErrorResolvingCallback. It
 * tries these cases in order: an activity-based resolution, an availability check through
 * apiAvailability, and an update dialog for error code 18. If none applies, it reports the result
 * as unresolved. Each branch returns, so only one of them runs per call.
 */
package app.core;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ConnectionCallbackRunnable implements Runnable {
  public final ConnectionFailure resultProvider;
  public final ErrorResolvingCallback lifecycleCallback;

	/**
	 *
	 * @param lifecycleCallback Which callback to notify
	 * @param resultProvider A source for the ConnectionResult and the id passed along with it
	 */
  public ConnectionCallbackRunnable(ErrorResolvingCallback lifecycleCallback, ConnectionFailure resultProvider)
  {
    this.lifecycleCallback = lifecycleCallback;
    this.resultProvider = resultProvider;
  }

  @Override
  @MainThread
  public final void run()
  {
    // Does nothing unless the callback has been started, so no UI is launched for a callback that
    // is not running.
    if (!lifecycleCallback.started)
    {
      return;
    }
    ConnectionResult result = resultProvider.getConnectionResult();

    if (result.m1())
    {
      LifecycleCallback callback = lifecycleCallback;
      // Starts GoogleApiActivity with request code 1, passing the client id from the result
      // provider.
      callback.d.a(GoogleApiActivity.b(callback.a(), result.f1(), resultProvider.getClientId(), false), 1);
      return;
    }

    if (lifecycleCallback.apiAvailability.m(result.J0()))
    {
      // Uses request code 2, which sets this path apart from the activity resolution above.
      lifecycleCallback.apiAvailability.z(lifecycleCallback.a(), lifecycleCallback.d, result.J0(), 2, lifecycleCallback);
      return;
    }

    if (result.J0() == 18)
    {
     Dialog dialog = UpdateDialogs.create(lifecycleCallback.a(), lifecycleCallback);

      // The DialogCallback receives both this runnable and the created dialog.
      lifecycleCallback.apiAvailability.v(lifecycleCallback.a().getApplicationContext(), new DialogCallback(this, dialog));
      return;
    }

    lifecycleCallback.onUnresolvedError(result, resultProvider.getClientId());
  }
}
