package app.core;

/**
 * Callback that receives subscription, completion and error events.
 */
public interface CompletionListener<T> {

  void onSubscribe(DisposeHandle d);

  void onComplete();

  void onError(Throwable e);
}
