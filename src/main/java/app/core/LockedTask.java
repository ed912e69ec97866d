/*
 * Runnable that calls p10.v(owner) while holding the lock from p10.m(owner); the finally block
 * unlocks even if v throws.
 */
package app.core;

/**
 * Locked task implementation
 */
public final class LockedTask implements Runnable {
  public final p10 owner;

  public LockedTask(p10 p10) {
    owner = p10;
  }

  @Override
  public final void run() {
    p10.m(owner).lock();
    
    try {
      p10.v(owner);
    } finally {
      p10.m(owner).unlock();
    }
  }
}
