/*
 * Factory for Disposable instances: a shared empty one, or one wrapping a non-null Runnable to run
 * on dispose.
 */
package app.core;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class Disposables {

  public static Disposable empty() {
    return EmptyDisposable.INSTANCE;
  }

  public static Disposable fromRunnable(Runnable run) {
    ObjectHelper.requireNonNull(run, "run is null");

    return new RunnableDisposable(run);
  }
}
