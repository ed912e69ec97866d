/*
 * Runnable that captures an owner and a flag and, when run, passes both to the static t41.q.
 */
package app.core;

public final class DeferredTask implements Runnable {
  public final t41 owner;
  public final boolean enabled;

  public DeferredTask(t41 t41, boolean flag) {
    owner = t41;
    enabled = flag;
  }

  public static Runnable create(t41 owner, boolean enabled) {
    return new DeferredTask(owner, enabled);
  }

  @Override
  public void run() {
    t41.q(owner, enabled);
  }
}
