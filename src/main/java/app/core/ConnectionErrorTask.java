package app.core;

import com.google.android.gms.common.ConnectionResult;

/**
 * Runnable that, when run, reports a ConnectionResult with status code 4 through t00.z0(owner).b.
 */
public final class ConnectionErrorTask implements Runnable {
  public final t00 owner;

  public ConnectionErrorTask(t00 owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    t00.z0(owner).b(new ConnectionResult(4));
  }
}
