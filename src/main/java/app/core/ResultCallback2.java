/*
 * Callback with separate error, completion and success hooks, where success receives a Disposable.
 */
package app.core;

public interface ResultCallback2 {
    void onError(Throwable error);
    void onComplete();
    void onSuccess(Disposable disposable);
}
