package app.core;

/**
 * Receiver for a stream that signals completion or an error, not values.
 */
public interface ResultObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);
}
